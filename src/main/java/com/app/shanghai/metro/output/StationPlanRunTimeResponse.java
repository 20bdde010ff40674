/*
 * Response wrapping planned run times, one entry per line.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class StationPlanRunTimeResponse extends BaseResponse {

    public List<StationPlanRunTimeRsp> planTime;

}
