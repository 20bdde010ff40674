/*
 * Plain entry with a boolean status, its display name, and two channel strings.
 */
package com.app.shanghai.metro.output;

public class WZPayData
{
	public boolean status;
	public String statusName;

	public String ChannelName;
	public String ChannelPay;
}
