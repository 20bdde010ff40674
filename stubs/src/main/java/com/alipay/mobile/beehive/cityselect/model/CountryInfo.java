package com.alipay.mobile.beehive.cityselect.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for a region of the province/city picker: a country, a province or a city, with its
 * code and the regions under it (none for a city).
 */
public class CountryInfo implements Serializable {
    private String countryName;
    private String countryCode;
    private List<CountryInfo> subList;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public List<CountryInfo> getSubList() {
        return subList;
    }

    public void setSubList(List<CountryInfo> subList) {
        this.subList = subList;
    }
}
