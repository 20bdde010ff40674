/*
 * Plain holder of three strings; unlike XmOpenAccountRsp it does not extend BaseResponse.
 */
package com.app.shanghai.metro.output;

public class XmOpenAccountDataRsp
{
	//有效期
	public String expireDays;

	//卡号
	public String cardId;

	public String appToken;
}
