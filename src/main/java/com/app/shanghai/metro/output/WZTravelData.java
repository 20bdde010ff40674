package com.app.shanghai.metro.output;

/**
 * One trip record; prices and times are kept as strings exactly as received.
 */
public class WZTravelData
{
	public String StationBeginName;

	public String Status;

	public String StatusName;

	//进站时间
	public String TimeBegin;

	//出站时间
	public String TimeEnd;

	//交易码
	public String OrderCode;

	//实际扣款
	public String PriceActually;

	//优惠金额
	public String PriceRefund;

	//支付渠道
	public String ChannelPay;

	//出发车站
	public String StationBegin;

	//目的车站
	public String StationEnd;

	//目的车站名称
	public String StationEndName;

	//旅程创建时间
	public String TimeCreate;


}
