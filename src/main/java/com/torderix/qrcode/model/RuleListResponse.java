/*
 * Response envelope for fetching rules: the BaseResponse status fields plus a RuleList under the
 * key result.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * 规则获取
 */
public class RuleListResponse extends BaseResponse {

    /**
     * 业务结果
     */
    @SerializedName(value = "result")
    RuleList result;

    public RuleList getResult() {
        return result;
    }
}
