/*
 * Response extending BaseResponse that wraps one FlowDetailRespModel in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class FamilyOrderDetailRsp extends BaseResponse {
    public FlowDetailRespModel data;
}
