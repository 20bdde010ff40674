/*
 * Bill row with entry and exit station names and times, and the real amount paid.
 */
package com.app.shanghai.metro.output;

public class NJBillModel {
    public String outStationName;
    public String inStationName;
    public String inStationTime;
    public String outStationTime;
    public String payRealAmount;
}
