/*
 * Holds one station number string for a station runtime request.
 */
package com.app.shanghai.metro.input;

public class StationGetstationruntimeGetReq {
    /**
     * 车站编号
     */
    public String stationNo;
}
