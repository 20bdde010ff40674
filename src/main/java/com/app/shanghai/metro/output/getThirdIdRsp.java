/*
 * Response extending BaseResponse with two strings, thirdId and aliUid.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class getThirdIdRsp extends BaseResponse
{
	public String thirdId;

	public String aliUid;
}
