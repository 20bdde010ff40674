// Stand-in for the ride-code SDK's certificate model (outside code): one entry of the server's
// cert_list, merged with its code rule (AuthCache.syncQrCodeRule) and local bookkeeping.
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

public class CertInfo {
    @SerializedName("cert_id")
    private String certId;
    @SerializedName("cert_value")
    private String certValue;
    @SerializedName("cert_time")
    private String certTime;
    @SerializedName("cert_data")
    private String certData;
    @SerializedName("expire_time")
    private String expireTime;
    @SerializedName("auth_expire_time")
    private String authExpireTime;
    @SerializedName("auth_type")
    private String authType;
    @SerializedName("max_count")
    private int maxCount;
    @SerializedName("count_config")
    private String countConfig;
    @SerializedName("criterion_type")
    private String criterionType;
    @SerializedName("criterion_version")
    private String criterionVersion;
    @SerializedName("extra_json")
    private String extraJson;
    @SerializedName("service_scope")
    private String serviceScope;
    @SerializedName("rule_type")
    private String ruleType;
    @SerializedName("backward_time_offset")
    private long backwardTimeOffset;
    @SerializedName("forward_time_offset")
    private long forwardTimeOffset;
    @SerializedName("max_gen_count")
    private int maxGenCount;
    @SerializedName("terminal_time")
    private String terminalTime;
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName("voucher_scan_interval")
    private int voucherScanInterval;
    @SerializedName("payment_limit")
    private int paymentLimit;
    @SerializedName("custom_data")
    private String customData;
    @SerializedName("criterion_script")
    private String criterionScript;
    @SerializedName("city_id")
    private String cityId;
    /** The cert value encrypted with the app secret (AuthManager.updateCertificate). */
    @SerializedName("cert_secret")
    private String certSecret;
    /** Server clock minus local clock in ms, from the auth request's round trip. */
    @SerializedName("clock_offset")
    private long clockOffset;
    /** Local time the cert was (re)loaded. */
    @SerializedName("create_time")
    private long createTime = System.currentTimeMillis();

    public String getCertId() { return certId; }
    public String getCertValue() { return certValue; }
    public String getCertTime() { return certTime; }
    public String getCertData() { return certData; }
    public String getCertSecret() { return certSecret; }
    public String getExpireTime() { return expireTime; }
    public String getAuthExpireTime() { return authExpireTime; }
    public String getAuthType() { return authType; }
    public int getMaxCount() { return maxCount; }
    public String getCountConfig() { return countConfig; }
    public String getCriterionType() { return criterionType; }
    public String getCriterionVersion() { return criterionVersion; }
    public String getExtraJson() { return extraJson; }
    public String getServiceScope() { return serviceScope; }
    public String getRuleType() { return ruleType; }
    public long getBackwardTimeOffset() { return backwardTimeOffset; }
    public long getForwardTimeOffset() { return forwardTimeOffset; }
    public int getMaxGenCount() { return maxGenCount; }
    public String getTerminalTime() { return terminalTime; }
    public int getExpiresIn() { return expiresIn; }
    public long getClockOffset() { return clockOffset; }
    public long getCreateTime() { return createTime; }

    public void setEncryptedValue(String value) { certSecret = value; }
    /** AuthManager stores the computed clock offset under this name. */
    public void setExpiresAt(long offset) { clockOffset = offset; }
    public void setRuleType(String v) { ruleType = v; }
    public void setBackwardTimeOffset(long v) { backwardTimeOffset = v; }
    public void setForwardTimeOffset(long v) { forwardTimeOffset = v; }
    public void setMaxGenCount(int v) { maxGenCount = v; }
    public void setTerminalTime(String v) { terminalTime = v; }
    public void setExpiresIn(int v) { expiresIn = v; }
    public void setServiceScope(String v) { serviceScope = v; }
    public void setVoucherScanInterval(int v) { voucherScanInterval = v; }
    public void setPaymentLimit(int v) { paymentLimit = v; }
    public void setCustomData(String v) { customData = v; }
    public void setCriterionScript(String v) { criterionScript = v; }
    public void setCityId(String v) { cityId = v; }

    /** Restarts the cert's local lifetime after its rule was merged in. */
    public void reload() {
        createTime = System.currentTimeMillis();
    }
}
