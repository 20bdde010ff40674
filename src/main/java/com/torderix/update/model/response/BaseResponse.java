/*
 * Gson-mapped server reply; isSuccess is true only when the code field is exactly the string
 * "200".
 */
package com.torderix.update.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * @Desc 响应结构
 */
public class BaseResponse {
    /**
     * 响应码
     */
    @SerializedName(value = "code")
    private String code;

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }
}
