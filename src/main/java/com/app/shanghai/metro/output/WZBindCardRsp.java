/*
 * Response extending BaseResponse that carries a single string field, Body.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class WZBindCardRsp extends BaseResponse
{
	public String Body;
}
