/*
 * Response extending BaseResponse that carries a single authToken string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class commonRes extends BaseResponse
{
	public String authToken;
}
