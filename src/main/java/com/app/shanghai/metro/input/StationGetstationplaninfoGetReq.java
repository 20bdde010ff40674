/*
 * Holds one station name string for a station plan info request.
 */
package com.app.shanghai.metro.input;

public class StationGetstationplaninfoGetReq {
    public String stName;
}
