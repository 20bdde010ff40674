/*
 * Filter strings for an app market banner list: channel, merchant, operations person, line and
 * station. Each stays null unless the caller sets it.
 */
package com.app.shanghai.metro.input;

public class OperationbannerGetappmarketlistGetReq {
    /**
     * 渠道编号
     */
    public String channelCode;
    /**
     * 商家编号
     */
    public String merchantNo;
    /**
     * 运营人员
     */
    public String operationPerson;
    /**
     * 线路编号
     */
    public String lineNo;
    /**
     * 业务车站名称
     */
    public String stationName;
}
