/*
 * Holds one station name string for a station limit request.
 */
package com.app.shanghai.metro.input;

public class StationGetstationlimitGetReq {
    /**
     * 车站名称
     */
    public String stationName;
}
