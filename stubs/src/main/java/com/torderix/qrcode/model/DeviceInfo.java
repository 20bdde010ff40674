// Stand-in for the ride-code SDK's terminal-info model (outside code), sent with the SDK auth.
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("imei") private String imei;
    @SerializedName("serial_number") private String serialNumber;
    @SerializedName("android_id") private String androidId;
    @SerializedName("mac_address") private String macAddress;
    @SerializedName("imsi") private String imsi;
    @SerializedName("screen_size") private String screenSize;
    @SerializedName("os_version") private String osVersion;
    @SerializedName("brand") private String brand;
    @SerializedName("ip_address") private String ipAddress;
    @SerializedName("cpu_abi") private String cpuAbi;
    @SerializedName("locale") private String locale;
    @SerializedName("public_key") private String publicKey;
    @SerializedName("private_key") private String privateKey;

    public String getImei() { return imei; }
    public void setImei(String v) { imei = v; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String v) { serialNumber = v; }
    public String getAndroidId() { return androidId; }
    public void setAndroidId(String v) { androidId = v; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String v) { macAddress = v; }
    public String getImsi() { return imsi; }
    public void setImsi(String v) { imsi = v; }
    public String getScreenSize() { return screenSize; }
    public void setScreenSize(String v) { screenSize = v; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String v) { osVersion = v; }
    public String getBrand() { return brand; }
    public void setBrand(String v) { brand = v; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String v) { ipAddress = v; }
    public String getCpuAbi() { return cpuAbi; }
    public void setCpuAbi(String v) { cpuAbi = v; }
    public String getLocale() { return locale; }
    public void setLocale(String v) { locale = v; }
    public void setPublicKey(String v) { publicKey = v; }
    public void setPrivateKey(String v) { privateKey = v; }
}
