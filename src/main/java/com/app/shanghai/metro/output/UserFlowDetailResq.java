/*
 * Response type that extends BaseResponse and carries one nested order-detail object, orderDetail.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class UserFlowDetailResq extends BaseResponse
{
	public UserAssetsFlowDetailResp orderDetail;
}
