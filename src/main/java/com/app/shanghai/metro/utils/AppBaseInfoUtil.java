package com.app.shanghai.metro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Base information the app reports with its requests and statistics: where the user is (set from
 * the location), the phone (screen, IMEI, device id) and the app version, and the station the user
 * last went through a gate at. Setters chain.
 */
public class AppBaseInfoUtil {

    private Context context;
    private String stationId;

    private String position_longitude_latitude;
    private String position_province;
    private String position_province_code;
    private String position_city;
    private String position_city_code;
    private String position_area;
    private String position_area_code;

    private String phone_width;
    private String phone_high;
    private String phone_imei;

    public AppBaseInfoUtil(Context context) {
        this.context = context;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getPosition_longitude_latitude() {
        return position_longitude_latitude;
    }

    public AppBaseInfoUtil setPosition_longitude_latitude(String value) {
        position_longitude_latitude = value;
        return this;
    }

    public String getPosition_province() {
        return position_province;
    }

    public AppBaseInfoUtil setPosition_province(String value) {
        position_province = value;
        return this;
    }

    public String getPosition_province_code() {
        return position_province_code;
    }

    public AppBaseInfoUtil setPosition_province_code(String value) {
        position_province_code = value;
        return this;
    }

    public String getPosition_city() {
        return position_city;
    }

    public AppBaseInfoUtil setPosition_city(String value) {
        position_city = value;
        return this;
    }

    public String getPosition_city_code() {
        return position_city_code;
    }

    public AppBaseInfoUtil setPosition_city_code(String value) {
        position_city_code = value;
        return this;
    }

    public String getPosition_area() {
        return position_area;
    }

    public AppBaseInfoUtil setPosition_area(String value) {
        position_area = value;
        return this;
    }

    public String getPosition_area_code() {
        return position_area_code;
    }

    public AppBaseInfoUtil setPosition_area_code(String value) {
        position_area_code = value;
        return this;
    }

    public AppBaseInfoUtil setPhone_width(String value) {
        phone_width = value;
        return this;
    }

    public AppBaseInfoUtil setPhone_high(String value) {
        phone_high = value;
        return this;
    }

    public String getPhone_imei() {
        return phone_imei;
    }

    public AppBaseInfoUtil setPhone_imei(String value) {
        phone_imei = value;
        return this;
    }

    /** The Wi-Fi MAC is hidden from apps, so this is the fixed value the system hands out. */
    public String getPhone_mac() {
        return "02:00:00:00:00:00";
    }

    @SuppressLint("HardwareIds")
    public String getPhone_device_id() {
        Context ctx = context;
        return ctx == null ? "" : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getApp_version() {
        Context ctx = context;
        if (ctx == null) {
            return "";
        }
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
