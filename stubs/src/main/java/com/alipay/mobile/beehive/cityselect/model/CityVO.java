package com.alipay.mobile.beehive.cityselect.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Stand-in for a city of the beehive city picker: its name, region code, province, whether it is
 * on the Chinese mainland, its position, the index letter it is listed under and extra values.
 */
public class CityVO implements Serializable {
    public String city;
    public String adCode;
    public String province;
    public String pinyin;
    public boolean isMainLand = true;
    public double latitude;
    public double longitude;
    public HashMap<String, Object> bizmap;

    public CityVO() {
    }

    public CityVO(String city, String adCode, String pinyin) {
        this.city = city;
        this.adCode = adCode;
        this.pinyin = pinyin;
    }

    @Override
    public String toString() {
        return "CityVO{city=" + city + ", adCode=" + adCode + ", province=" + province + "}";
    }
}
