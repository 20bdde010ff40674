/*
 * Station info query with eight string filters covering station, type, channel, line, merchant,
 * show options and business type. Any filter not set stays null.
 */
package com.app.shanghai.metro.input;

public class StationGettinfoGetReq {
    /**
     * 车站名称
     */
    public String stationName;
    /**
     * 信息类型
     */
    public String type;
    public String channelCode;
    /**
     * 线路编号
     */
    public String lineNo;

    public String merchantNo;

    public String showType;

    public String showPosition;

    public String bizType;
}
