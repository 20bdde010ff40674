/*
 * Response wrapping a list of station limit data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationLimitRsp extends BaseResponse {
    public List<StationLimitDataModel> data;
}
