/*
 * Holds one station name string for a station detail request.
 */
package com.app.shanghai.metro.input;

public class StationGetonlystationdetailGetReq {
    public String stName;
}
