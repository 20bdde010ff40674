package com.alipay.mobile.map.model;

/**
 * Stand-in for a POI search request: words, kinds, place and paging.
 */
public class SearchPoiRequest {
    private String keywords;
    private String types;
    private String city;
    private LatLonPoint latlng;
    private int radius;
    private int pagenum;
    private int pagesize;
    private int accuracy;
    private boolean byfoursquare;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LatLonPoint getLatlng() {
        return latlng;
    }

    public void setLatlng(LatLonPoint latlng) {
        this.latlng = latlng;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public boolean isByfoursquare() {
        return byfoursquare;
    }

    public void setByfoursquare(boolean byfoursquare) {
        this.byfoursquare = byfoursquare;
    }
}
