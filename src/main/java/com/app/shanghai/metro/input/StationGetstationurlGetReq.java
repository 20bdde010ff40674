/*
 * Holds one station number string for a station URL request.
 */
package com.app.shanghai.metro.input;

public class StationGetstationurlGetReq {
    /**
     * 车站编号
     */
    public String stNo;
}
