package com.alipay.mobile.map.model.geocode;

import com.alipay.mobile.map.model.LatLonPoint;

import java.io.Serializable;

/**
 * Stand-in for the address of a point: the formatted address and its region.
 */
public class ReGeocodeResult implements Serializable {
    private String formatAddress;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String adcode;
    private LatLonPoint latlonPoint;

    /** The search service abroad differs; a result is in China unless its country says otherwise. */
    public boolean isChina() {
        return country == null || "中国".equals(country) || "China".equalsIgnoreCase(country);
    }

    /** Hong Kong, Macao and Taiwan count as China but not as its mainland. */
    public boolean isChineseMainLand() {
        return isChina() && (province == null || !(province.contains("香港") || province.contains("澳门") || province.contains("台湾")));
    }

    public String getCountry() {
        return country;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public LatLonPoint getLatlonPoint() {
        return latlonPoint;
    }

    public void setLatlonPoint(LatLonPoint latlonPoint) {
        this.latlonPoint = latlonPoint;
    }
}
