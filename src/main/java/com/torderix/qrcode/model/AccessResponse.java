package com.torderix.qrcode.model;

import com.torderix.qrcode.core.support.json.annotation.JsonKey;

/**
 * 接入信息获取
 */
public class AccessResponse extends BaseResponse {

    /**
     * 业务结果
     */
    @JsonKey(value = "result")
    AccessInfo result;

    /**
     * Null when the response carries no result.
     */
    public AccessInfo getResult() {
        return result;
    }
}
