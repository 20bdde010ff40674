package com.torderix.qrcode.model;

import com.torderix.qrcode.core.support.json.annotation.JsonKey;

/**
 * 证书获取
 */
public class CertListResponse extends BaseResponse {

    /**
     * 业务结果
     */
    @JsonKey(value = "result")
    CertConfig result;

    /**
     * Null when the response carries no result.
     */
    public CertConfig getResult() {
        return result;
    }
}
