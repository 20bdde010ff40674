/*
 * Holds one gate pass record: serial number, gate, deal time, station, amount, monthly ticket
 * fields and MAC. Every field has a getter and a setter. Because the fields are also public,
 * direct access and the accessors read and write the same storage, and no accessor checks or
 * converts anything.
 */
package com.app.shanghai.metro.output;

public class TravelFlowModel{
    public String recordId;    //记录id
    public String serialNo;    //流水编号
    public String mark;    //记录标识
    public String gateNumber;  //闸机编号
    public String dealTime;      //过闸交易时间
    public String stationName;     //站点名称
    /**
     * Amounts are Strings, so any arithmetic needs the caller to parse them first.
     */
    public String payAmount;      //支付值
    public String monthAmount;      //月票类型
    public String monthCount;      //月票开通月份
    public String mac;             //交易mac值
    /**
     * These are boxed Longs that can be null, and assigning a null from getGmtCreate() or
     * getGmtModify() to a long throws NullPointerException.
     */
    public Long gmtCreate;      //数据创建时间
    public Long gmtModify;      //数据修改时间


    /**
     * The accessors come in get/set pairs, one pair per field, in declaration order.
     */
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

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

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(String monthAmount) {
        this.monthAmount = monthAmount;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(Long gmtModify) {
        this.gmtModify = gmtModify;
    }


}
