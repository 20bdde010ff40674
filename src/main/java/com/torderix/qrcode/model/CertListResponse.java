/*
 * Response envelope for fetching certificates: the BaseResponse status fields plus a CertConfig
 * under the JSON key result.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * 证书获取
 */
public class CertListResponse extends BaseResponse {

    /**
     * 业务结果
     */
    @SerializedName(value = "result")
    CertConfig result;

    public CertConfig getResult() {
        return result;
    }
}
