// Stand-in for the ride-code SDK's stored device identity (outside code).
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

public class SessionInfo {
    @SerializedName("device_serial")
    private String deviceSerial;
    @SerializedName("android_id")
    private String androidId;
    @SerializedName("mac_address")
    private String macAddress;

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String v) { deviceSerial = v; }
    public String getAndroidId() { return androidId; }
    public void setAndroidId(String v) { androidId = v; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String v) { macAddress = v; }
}
