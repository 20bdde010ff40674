/*
 * Certificate configuration: refresh period, rule and auth refresh times, and certificate list. It
 * is built by AccessInfo.toCertConfig or decoded from a CertListResponse. AuthCache caches and
 * persists it, and QrCodeAuthChecker reads its first certificate, its auth refresh time and its
 * creation time.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 证书信息
 */
public class CertConfig {

    /**
     * Epoch milliseconds at construction. QrCodeAuthChecker treats the config as fresh when the
     * current time minus this value falls in (0, 5000].
     */
    private long createTime =System.currentTimeMillis();

    public long getCreateTime() {
        return createTime;
    }


    /**
     * 二维码刷新周期
     */
    @SerializedName(value = "refresh_period")
    private int refreshPeriod;

    /**
     * 规则刷新时间
     */
    @SerializedName(value = "rule_refresh_time")
    private String ruleRefreshTime;
    @SerializedName(value = "auth_refresh_time")
    private String authRefreshTime;
    /**
     * 证书
     */
    @SerializedName(value = "cert_list")
    private List<CertInfo> certList;

    public void setRefreshPeriod(int refreshPeriod) {
        this.refreshPeriod = refreshPeriod;
    }

    public void setRuleRefreshTime(String ruleRefreshTime) {
        this.ruleRefreshTime = ruleRefreshTime;
    }

    public void setCertList(List<CertInfo> certList) {
        this.certList = certList;
    }

    public String getRuleRefreshTime() {
        return ruleRefreshTime;
    }

    public void setAuthRefreshTime(String authRefreshTime) {
        this.authRefreshTime = authRefreshTime;
    }

    public String getAuthRefreshTime() {
        return this.authRefreshTime;
    }

    public List<CertInfo> getCertList() {
        return certList;
    }
}
