package com.torderix.qrcode.model;

import com.torderix.qrcode.core.support.json.annotation.JsonKey;

/**
 * 规则获取
 */
public class RuleListResponse extends BaseResponse {

    /**
     * 业务结果
     */
    @JsonKey(value = "result")
    RuleList result;

    /**
     * Null when the response carries no result.
     */
    public RuleList getResult() {
        return result;
    }
}
