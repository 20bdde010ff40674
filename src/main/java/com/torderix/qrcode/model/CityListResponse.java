/*
 * Response envelope for the city list query: the BaseResponse status fields plus a CityListResult
 * under the key result.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * 城市列表查询
 */
public class CityListResponse extends BaseResponse {

    /**
     * 业务结果
     */
    @SerializedName(value = "result")
    CityListResult result;

    public CityListResult getResult() {
        return result;
    }
}
