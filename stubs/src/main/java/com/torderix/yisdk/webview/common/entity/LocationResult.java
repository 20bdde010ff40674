// Stand-in for the ride-code SDK's location answer to the H5 page (outside code).
package com.torderix.yisdk.webview.common.entity;

public class LocationResult {
    private final String latitude;
    private final String longitude;
    private final String address;

    public LocationResult(String latitude, String longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
