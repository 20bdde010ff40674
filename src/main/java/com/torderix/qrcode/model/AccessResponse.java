/*
 * Response envelope for the access-information call: the BaseResponse status fields plus the
 * AccessInfo decoded from the JSON key result.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * 接入信息获取
 */
public class AccessResponse extends BaseResponse {

    /**
     * 业务结果
     */
    @SerializedName(value = "result")
    AccessInfo result;

    public AccessInfo getResult() {
        return result;
    }
}
