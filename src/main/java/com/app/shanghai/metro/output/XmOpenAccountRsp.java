/*
 * Response extending BaseResponse that carries a single appToken string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class XmOpenAccountRsp extends BaseResponse
{
	public String appToken;
}
