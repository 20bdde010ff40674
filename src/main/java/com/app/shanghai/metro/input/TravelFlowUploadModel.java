package com.app.shanghai.metro.input;

import java.io.Serializable;

/**
 * One gate passage of an offline ride record, as uploaded in a batch (TravelFlowReq).
 */
public class TravelFlowUploadModel implements Serializable {
    /**
     * 流水号
     */
    private String serialNo;
    /**
     * 进出站标识（前两位 01 进站，10 出站）
     */
    private String mark;
    /**
     * 闸机编号
     */
    private String gateNumber;
    /**
     * 交易时间
     */
    private String dealTime;
    /**
     * 车站名称
     */
    private String stationName;
    /**
     * 出站记录对应的进站信息（闸机编号_进站时间）
     */
    private String remark1;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 卡类型
     */
    private String cardType;
    /**
     * 副卡标识
     */
    private String monthCount;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getGateNumber() {
        return gateNumber;
    }

    public void setGateNumber(String gateNumber) {
        this.gateNumber = gateNumber;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }
}
