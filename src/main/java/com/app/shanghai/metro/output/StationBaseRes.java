/*
 * Response with two lists of the same BaseInfo type, told apart only by which field holds them.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationBaseRes extends BaseResponse {

    public List<BaseInfo> baseList;//站内基础信息
    public List<BaseInfo> facilityList;//无障碍设施信息
}
