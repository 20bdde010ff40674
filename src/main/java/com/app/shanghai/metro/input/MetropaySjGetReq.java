/*
 * String parameters for a metropay Sj query, including identity fields, a page type and an
 * isNotBind flag.
 */
package com.app.shanghai.metro.input;

public class MetropaySjGetReq {
    public String channelCode;
	public String mobile;
	public String realName;
	public String certIdNo;

	public String pageType;
    public String isNotBind;
}
