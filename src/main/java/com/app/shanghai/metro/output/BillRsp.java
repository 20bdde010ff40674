/*
 * One bill entry: transaction ids, timestamps, direction, amount and subject, plus the ride's
 * start and end station, line, device and ticket details. Station and time values appear in both
 * snake_case and camelCase fields, and nothing shown links the two sets.
 */
package com.app.shanghai.metro.output;

/**
 * Every value, including the amount and all times, is a string, so whoever reads it does the
 * parsing and formatting.
 */
public class BillRsp {

    /**
     * 流水单号
     */
    public String biz_no;

    public String uid;

    /**
     * 单据创建时间
     */
    public String biz_time;

    /**
     * 交易时间
     */
    public String time_stamp;
    /**
     * 交易方向
     */
    public String action;
    /**
     * 交易金额
     */
    public String amount;
    /**
     * 交易事件
     */
    public String subject;
    /**
     * 进闸时间
     */
    public String start_time;
    /**
     * 出闸时间
     */
    public String end_time;

    /**
     * 出发地
     */
    public String start_station;
    /**
     * 目的地
     */
    public String end_station;

    /**
     * 出发线路
     */
    public String start_line;
    /**
     * 目的线路
     */
    public String end_line;

    /**
     * 落客点设备号
     */
    public String end_device;

    /**
     * 上客点设备号
     */
    public String start_device;

    /**
     * 订单编号
     */
    public String start_sn;

    /**
     * 出行票务编号
     */
    public String ticket_id;
    /**
     * 出发地
     */
    public String startStation;

    /**
     * 出发时间
     */
    public String startTime;

    /**
     * 目的地
     */
    public String endStation;


    /**
     * 出发到达时间差
     */
    public String surchargeTime;

    /**
     * 到达时间
     */
    public String endTime;
}
