/*
 * Status fields shared by the response classes that extend it, decoded by Gson from the keys
 * success, errcode and errmsg.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端 API 公共返回数据
 */
public class BaseResponse {
    /**
     * 调用是否成功
     */
    @SerializedName(value = "success")
    boolean success;

    /**
     * 调用结果码，为“0000”时表示成功
     */
    @SerializedName(value = "errcode")
    private String errorCode;

    /**
     * 调用结果描述
     */
    @SerializedName(value = "errmsg")
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Tests the code, not the success flag; a null errorCode gives false. Because the two come
     * from separate JSON keys, isSuccess and isSuccessCode can disagree.
     */
    public boolean isSuccessCode() {
        return "0000".equals(errorCode);
    }
}
