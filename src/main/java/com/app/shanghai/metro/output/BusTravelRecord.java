/*
 * Bus ride record with line, stations, end time, fare, merchant and city, every value kept as a
 * string.
 */
package com.app.shanghai.metro.output;

public class BusTravelRecord {
    public String lineNo;
    public String metroUid;
    public String endTime;
    public String endStation;
    public String payAmount;
    public String merchantId;
    public String createtime;
    public String recordId;
    public String startStation;
    public String cityId;
}
