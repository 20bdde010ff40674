package com.alipay.mobile.map.model;

/**
 * Stand-in for the map's point used for navigation targets: a latitude/longitude point with the
 * title and address of the place.
 */
public class LatLonPointEx extends LatLonPoint {
    public LatLonPointEx() {
    }

    public LatLonPointEx(double latitude, double longitude) {
        super(latitude, longitude);
    }

    private String title;
    private String snippet;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
