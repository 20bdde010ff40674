/*
 * Holds the city list as untyped Gson objects. It also extends BaseResponse, so nested success and
 * error keys decode as well.
 */
package com.torderix.qrcode.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 城市列表查询结果
 */
public class CityListResult extends BaseResponse {
    @SerializedName(value = "city_list")
    private List<Object> cityList;

    public List<Object> getCityList() {
        return cityList;
    }
}
