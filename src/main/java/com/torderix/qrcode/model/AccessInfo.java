/*
 * Gson-mapped access data returned inside an AccessResponse: key pair, app id, validity, QR
 * refresh period, certificate list, and the rule and auth refresh times. Only the two secret
 * fields have setters; the rest are filled by deserialization. toCertConfig copies the
 * certificate-related subset into a new CertConfig, and hasRequiredFields decides whether that
 * copy happens.
 */
package com.torderix.qrcode.model;

import com.torderix.qrcode.support.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 接入信息
 */
public class AccessInfo {

    /**
     * Epoch milliseconds taken when the instance is constructed.
     */
    private long createTime =System.currentTimeMillis();

    public long getCreateTime() {
        return createTime;
    }

    /**
     * 公钥
     */
    @SerializedName(value = "access_public_secret")
    private String accessPublicSecret;

    /**
     * 私钥
     */
    @SerializedName(value = "access_private_secret")
    private String accessPrivateSecret;

    /**
     * 接入标识
     */
    @SerializedName(value = "access_app_id")
    private String accessAppId;

    /**
     * 接入信息有效时间
     */
    @SerializedName(value = "access_expires_in")
    private int accessExpiresIn;

    /**
     * 二维码刷新周期
     */
    @SerializedName(value = "refresh_period")
    private int refreshPeriod;
    @SerializedName(value = "cert_list")
    private List<CertInfo> certList;
    /**
     * 规则刷新时间
     */
    @SerializedName(value = "rule_refresh_time")
    private String ruleRefreshTime;
    @SerializedName(value = "auth_refresh_time")
    private String authRefreshTime;

    public void setAccessPublicSecret(String accessPublicSecret) {
        this.accessPublicSecret = accessPublicSecret;
    }

    public String getAccessPublicSecret() {
        return accessPublicSecret;
    }

    public void setAccessPrivateSecret(String accessPrivateSecret) {
        this.accessPrivateSecret = accessPrivateSecret;
    }

    public String getAccessPrivateSecret() {
        return accessPrivateSecret;
    }

    public String getAccessAppId() {
        return accessAppId;
    }

    public int getAccessExpiresIn() {
        return accessExpiresIn;
    }

    /**
     * True only when both refresh-time strings and the certificate list are non-empty by
     * ObjectUtils' rules; refreshPeriod is not checked, so a zero period still passes.
     */
    public boolean hasRequiredFields() {
        return ObjectUtils.isNotEmpty(new String[]{authRefreshTime, ruleRefreshTime})
                && ObjectUtils.isNotEmpty(certList);
    }

    /**
     * Returns null when required fields are missing. Otherwise the new CertConfig gets its own
     * construction time as createTime and holds the same certList list object, since the setter
     * assigns the reference.
     */
    public CertConfig toCertConfig() {
        if (!hasRequiredFields()) return null;
        CertConfig certConfig = new CertConfig();
        certConfig.setAuthRefreshTime(authRefreshTime);
        certConfig.setRefreshPeriod(refreshPeriod);
        certConfig.setRuleRefreshTime(ruleRefreshTime);
        certConfig.setCertList(certList);
        return certConfig;
    }
}
