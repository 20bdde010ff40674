/*
 * One constructor sets four strings in the order stationName, longitude, latitude, size; size is
 * declared after the constructor but is still set by it.
 */
package com.app.shanghai.metro.input;

public class GetDiscountGetReq {

    public String stationName;

    public String longitude;
    public String latitude;

    public GetDiscountGetReq(String stationName, String longitude, String latitude, String size) {
        this.stationName = stationName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.size = size;
    }

    public String size;//最多
}
