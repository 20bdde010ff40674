// Stand-in for the ride-code SDK's log-upload request model (outside code). Fields filled under
// one name are read under the upload's name: rooted as jailbreaking, screen size as resolution,
// file content as file, package name as bundle id, device serial as device id.
package com.torderix.qrcode.model;

public class LogUploadParams {
    private String userId, imei, imsi, phone, remark, deviceModel, appVersion, appVersionCode, appName,
            bundleId, networkType, deviceId, androidId, macAddress, jailbreaking, resolution, fileName,
            file, primaryCpuAbi, secondaryCpuAbi, signatureKey, totalDisk, usedDisk, longitude, latitude, cardId;

    public String getUserId() { return userId; }
    public void setUserId(String v) { userId = v; }
    public String getImei() { return imei; }
    public void setImei(String v) { imei = v; }
    public String getImsi() { return imsi; }
    public String getPhone() { return phone; }
    public void setPhone(String v) { phone = v; }
    public void setRemark(String v) { remark = v; }
    public void setDeviceModel(String v) { deviceModel = v; }
    public String getAppVersion() { return appVersion; }
    public String getAppVersionCode() { return appVersionCode; }
    public void setAppVersionCode(String v) { appVersionCode = v; }
    public String getAppName() { return appName; }
    public void setAppName(String v) { appName = v; }
    public String getBundleId() { return bundleId; }
    public void setPackageName(String v) { bundleId = v; }
    public String getNetworkType() { return networkType; }
    public void setNetworkType(String v) { networkType = v; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceSerial(String v) { deviceId = v; }
    public void setAndroidId(String v) { androidId = v; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String v) { macAddress = v; }
    public String getJailbreaking() { return jailbreaking; }
    public void setRooted(String v) { jailbreaking = v; }
    public String getResolution() { return resolution; }
    public void setScreenSize(String v) { resolution = v; }
    public String getFileName() { return fileName; }
    public void setFileName(String v) { fileName = v; }
    public String getFile() { return file; }
    public void setFileContent(String v) { file = v; }
    public void setPrimaryCpuAbi(String v) { primaryCpuAbi = v; }
    public void setSecondaryCpuAbi(String v) { secondaryCpuAbi = v; }
    public void setSignatureKey(String v) { signatureKey = v; }
    public String getTotalDisk() { return totalDisk; }
    public String getUsedDisk() { return usedDisk; }
    public String getLongitude() { return longitude; }
    public String getLatitude() { return latitude; }
    public String getCardId() { return cardId; }
}
