/*
 * Response pairing planned run times per line with a simple station summary.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationPlanInfoResp extends BaseResponse {

    public List<StationPlanRunTimeRsp> planTime;
    public StationSimpleRsp planInfo;
}
