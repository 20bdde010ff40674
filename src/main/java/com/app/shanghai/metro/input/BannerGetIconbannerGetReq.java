/*
 * Six string fields, all left null until a caller assigns them directly.
 */
package com.app.shanghai.metro.input;

public class BannerGetIconbannerGetReq {
    public String bizType;
    public String channelCode;
    public String merchantNo;
    public String showType;
    public String lineNo;
    public String stationName;

}
