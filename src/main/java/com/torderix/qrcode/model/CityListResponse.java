package com.torderix.qrcode.model;

import com.torderix.qrcode.core.support.json.annotation.JsonKey;

/**
 * 城市列表查询
 */
public class CityListResponse extends BaseResponse {

    /**
     * 业务结果
     */
    @JsonKey(value = "result")
    CityListResult result;

    /**
     * Null when the response carries no result.
     */
    public CityListResult getResult() {
        return result;
    }
}
