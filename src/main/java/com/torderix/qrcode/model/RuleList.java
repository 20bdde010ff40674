/*
 * Rule set decoded from a RuleListResponse: a rule refresh time, a force refresh time and a list
 * of RuleInfo entries. AuthCache.syncQrCodeRule reads the rule refresh time and the first
 * RuleInfo. It requires that rule's service scope to equal the first certificate's, then copies
 * the rule's fields onto that CertInfo.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 规则获取结果
 */
public class RuleList {

    /**
     * 强制刷新时间
     */
    @SerializedName(value = "force_refresh_time")
    private String forceRefreshTime;

    /**
     * 规则刷新时间
     */
    @SerializedName(value = "rule_refresh_time")
    private String ruleRefreshTime;

    /**
     * 凭证规则集合
     */
    @SerializedName(value = "rule_list")
    private List<RuleInfo> ruleList;

    public String getRuleRefreshTime() {
        return ruleRefreshTime;
    }

    /**
     * syncQrCodeRule in AuthCache does not read this value; only the rule refresh time is applied
     * there.
     */
    public String getForceRefreshTime() {
        return forceRefreshTime;
    }

    public List<RuleInfo> getRuleList() {
        return ruleList;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing RuleList. Every field has
     * only a getter, and syncQrCodeRule copies all twelve of them onto the first CertInfo of the
     * cached config.
     */
    public class RuleInfo {
        /**
         * 凭证类型
         */
        @SerializedName(value = "rule_type")
        private String ruleType;

        /**
         * 凭证有效期
         */
        @SerializedName(value = "expires_in")
        private int expiresIn;

        /**
         * 终端时间
         */
        @SerializedName(value = "terminal_time")
        private String terminalTime;

        /**
         * 后向时间偏移
         */
        @SerializedName(value = "backward_time_offset")
        private long backwardTimeOffset;

        /**
         * 前向时间偏移
         */
        @SerializedName(value = "forward_time_offset")
        private long forwardTimeOffset;

        /**
         * 最大生成数量
         */
        @SerializedName(value = "max_gen_count")
        private int maxGenCount;

        /**
         * 服务范围
         */
        @SerializedName(value = "service_scope")
        private String serviceScope;

        /**
         * 判定脚本
         */
        @SerializedName(value = "criterion_script")
        private String criterionScript;

        /**
         * 城市ID
         */
        @SerializedName(value = "city_id")
        private String cityId;

        /**
         * 自定义数据
         */
        @SerializedName(value = "custom_data")
        private String customData;

        /**
         * 凭证扫码间隔
         */
        @SerializedName(value = "voucher_scan_interval")
        private int voucherScanInterval;

        /**
         * 线上支付限额
         */
        @SerializedName(value = "payment_limit")
        private int paymentLimit;

        public String getRuleType() {
            return ruleType;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public String getTerminalTime() {
            return terminalTime;
        }

        /**
         * After syncing, this becomes the limit that CertValidator.hasRemainingCount compares with
         * the stored per-card count, unless the count config decides first.
         */
        public int getMaxGenCount() {
            return maxGenCount;
        }

        /**
         * Must equal the first certificate's scope, or syncQrCodeRule rejects the whole rule.
         */
        public String getServiceScope() {
            return serviceScope;
        }

        public long getForwardTimeOffset() {
            return forwardTimeOffset;
        }

        /**
         * Once copied to CertInfo, this offset and the forward offset are multiplied by 1000 in
         * CertValidator, so they are treated as seconds.
         */
        public long getBackwardTimeOffset() {
            return backwardTimeOffset;
        }

        public int getVoucherScanInterval() {
            return voucherScanInterval;
        }

        public int getPaymentLimit() {
            return paymentLimit;
        }

        public String getCustomData() {
            return customData;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCriterionScript() {
            return criterionScript;
        }
    }

}
