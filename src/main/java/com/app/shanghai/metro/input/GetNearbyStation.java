/*
 * Holds location and queryType strings, both required by its only constructor.
 */
package com.app.shanghai.metro.input;

public class GetNearbyStation {

    public String location; // lon,lat
    public String queryType;// 1:显示附近站点；2：列车运行图站点树
    public GetNearbyStation(String location, String queryType) {
        this.location = location;
        this.queryType = queryType;
    }
}
