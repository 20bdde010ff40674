package com.torderix.update.model.response;

import com.torderix.sdk.core.support.json.annotation.JsonKey;
import com.torderix.sdk.core.update.model.local.ModuleInfo;

import java.util.List;

/**
 * @Desc 响应结构
 */
public class DataResponse extends BaseResponse {
    /**
     * 请求结果
     */
    @JsonKey(value = "data")
    private List<ModuleInfo> data;

    public List<ModuleInfo> getData() {
        return data;
    }
}
