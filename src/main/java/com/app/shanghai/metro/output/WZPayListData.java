/*
 * Response extending BaseResponse that wraps a list of WZPayData entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class WZPayListData extends BaseResponse
{
	public List<WZPayData> list;
}
