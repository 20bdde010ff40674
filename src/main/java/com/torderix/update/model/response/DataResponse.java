/*
 * Server reply that adds a list of ModuleInfo entries, read by Gson from the data key; success is
 * judged by the inherited code check.
 */
package com.torderix.update.model.response;

import com.google.gson.annotations.SerializedName;
import com.torderix.sdk.core.update.model.local.ModuleInfo;

import java.util.List;

/**
 * @Desc 响应结构
 */
public class DataResponse extends BaseResponse {
    /**
     * 请求结果
     */
    @SerializedName(value = "data")
    private List<ModuleInfo> data;

    public List<ModuleInfo> getData() {
        return data;
    }
}
