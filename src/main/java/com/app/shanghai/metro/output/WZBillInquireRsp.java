/*
 * Response extending BaseResponse with Count kept as a string and a list of WZTravelData items.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

public class WZBillInquireRsp extends BaseResponse
{
	public String Count;
	public List<WZTravelData> Items;

}
