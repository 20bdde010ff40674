package com.alipay.mobile.common.lbs;

import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/**
 * Stand-in for a located position: coordinates and, when known, its address.
 */
public class LBSLocation {
    private double latitude;
    private double longitude;
    private ReGeocodeResult reGeocodeResult;

    public LBSLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public ReGeocodeResult getReGeocodeResult() {
        return reGeocodeResult;
    }

    public void setReGeocodeResult(ReGeocodeResult reGeocodeResult) {
        this.reGeocodeResult = reGeocodeResult;
    }

    public String getCity() {
        return reGeocodeResult != null ? reGeocodeResult.getCity() : null;
    }

    public String getCountry() { return reGeocodeResult != null ? reGeocodeResult.getCountry() : null; }

    public String getAdCode() { return reGeocodeResult != null ? reGeocodeResult.getAdcode() : null; }

    public String getProvince() {
        return reGeocodeResult != null ? reGeocodeResult.getProvince() : null;
    }
}
