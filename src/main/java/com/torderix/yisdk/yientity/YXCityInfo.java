/*
 * Gson-mapped city record holding country, province and city identifiers plus the services offered
 * there. Its only logic is in getServiceList, which always returns a non-empty list. When the JSON
 * had no service list, it builds one entry from the city-level service_scope.
 */
package com.torderix.yisdk.yientity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class YXCityInfo {
    @SerializedName(value = "country_code")
    private String countryCode;
    @SerializedName(value = "country_name")
    private String countryName;
    @SerializedName(value = "provice_name")
    private String proviceName;
    /**
     * Accepts either provice_code or provice_id; if both are present, Gson keeps the one that
     * appears last.
     */
    @SerializedName(value = "provice_code", alternate = "provice_id")
    private String proviceCode;
    @SerializedName(value = "city_name")
    private String cityName;
    /**
     * The JSON key city_id fills the field named cityCode.
     */
    @SerializedName(value = "city_id")
    private String cityCode;
    @SerializedName(value = "service_scope")
    private String serviceScope;
    @SerializedName(value = "service_list")
    private List<ServiceListInfo> serviceList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public String getProviceName() {
        return proviceName;
    }

    public List<ServiceListInfo> getServiceList() {
        // A null or empty list is replaced by one entry carrying this city's serviceScope and
        // status "01". That list is stored, so later calls return the same object. For example,
        // JSON with service_scope "X" and no service_list yields one entry whose getServiceScope()
        // is "X" and whose other fields are null.
        if (serviceList == null || serviceList.isEmpty()) {
            serviceList = new ArrayList<>();
            ServiceListInfo serviceListInfo = new ServiceListInfo();
            serviceListInfo.setServiceScope(serviceScope);
            serviceListInfo.setStatus("01");
            serviceList.add(serviceListInfo);
        }
        return serviceList;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public void setServiceList(List<ServiceListInfo> serviceList) {
        // Setting null or an empty list here is undone on the next getServiceList call, which
        // builds the placeholder entry again.
        this.serviceList = serviceList;
    }

    public void setServiceScope(String serviceScope) {
        this.serviceScope = serviceScope;
    }
}
