/*
 * Response extending BaseResponse with four string fields.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class XmSignApplyRsp extends BaseResponse
{
	/**
	 * Builds a debug string listing data, merchant, appId and bizType in single quotes; fields
	 * inherited from BaseResponse are left out.
	 */
	@Override
	public String toString() {
		return "XmSignApplyRsp{" +
				"data='" + data + '\'' +
				", merchant='" + merchant + '\'' +
				", appId='" + appId + '\'' +
				", bizType='" + bizType + '\'' +
				'}';
	}

	public String data;
    public String merchant;
    public String appId;
    public String bizType;
}
