/*
 * Holds one trip record: entry and exit gate numbers, times and stations, payment and monthly
 * ticket fields, MAC, timestamps, and int flags for upload, delete, completion, display mode and
 * card kind. Every field is public and also has a getter and setter. Only the two station name
 * getters change what they return, mapping null to an empty string.
 */
package com.app.shanghai.metro.output;

public class TravelRecordModel {
    public String mobile;
    public String recordId;
    public String serialNo;
    public String mark;
    public String inNumber;
    public String inTime;
    public String inStationName;
    public String outNumber;
    public String outTime;
    public String outStationName;
    public String payAmount;
    public String monthAmount;
    public String monthCount;
    public String mac;
    public Long gmtCreate;
    public Long gmtModify;
    /**
     * month is a String kept apart from the gmt timestamps, and nothing here derives it from them.
     */
    public String month;
    /**
     * Int flags start at 0 on a new instance, so by the comments a fresh record counts as not
     * uploaded, not deleted, delete not uploaded, and an entry.
     */
    public int isUpload;// 0未上传
    public int isDelete;//0未删除
    public int isDeleteUpload;// 0未上传
    /**
     * Nothing here limits the value to 0 or -1, because the setter stores any int.
     */
    public int isComplete;//0进站 -1出站
    /**
     * The setter likewise accepts any int, not only 0, 1 or 2, and the default 0 means entry only.
     */
    public int inOrOut;//只显示进站0 只显示出站1 显示进出站2
    public int isFuKa;
    public String cardType;//卡类型
    /**
     * The Temp station names are separate fields, and nothing here copies values between them and
     * inStationName or outStationName.
     */
    public String inStationNameTemp;
    public String outStationNameTemp;

    public int count;


    /**
     * The remaining accessors are plain get/set pairs with no checks, covering every field
     * including count and the flags.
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

    public String getInNumber() {
        return inNumber;
    }

    public void setInNumber(String inNumber) {
        this.inNumber = inNumber;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    /**
     * Null becomes an empty string, so callers can concatenate or compare without a null check.
     * The field itself stays null, and code that reads inStationName directly still sees null.
     */
    public String getInStationName() {
        return inStationName == null ? "" : inStationName;
    }

    public void setInStationName(String inStationName) {
        this.inStationName = inStationName;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    /**
     * Uses the same null-to-empty mapping as getInStationName. For example, with outStationName
     * null this returns "" while toString prints outStationName='null'.
     */
    public String getOutStationName() {
        return outStationName == null ? "" : outStationName;
    }

    public void setOutStationName(String outStationName) {
        this.outStationName = outStationName;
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

    /**
     * Returns the boxed field as is, so unboxing a null gmtCreate or gmtModify into a long throws
     * NullPointerException.
     */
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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDeleteUpload() {
        return isDeleteUpload;
    }

    public void setIsDeleteUpload(int isDeleteUpload) {
        this.isDeleteUpload = isDeleteUpload;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(int inOrOut) {
        this.inOrOut = inOrOut;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getInStationNameTemp() {
        return inStationNameTemp;
    }

    public void setInStationNameTemp(String inStationNameTemp) {
        this.inStationNameTemp = inStationNameTemp;
    }

    public String getOutStationNameTemp() {
        return outStationNameTemp;
    }

    public void setOutStationNameTemp(String outStationNameTemp) {
        this.outStationNameTemp = outStationNameTemp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * isFuKa is an int flag, and the setter's parameter is named is_FuKa but writes the same
     * field.
     */
    public int getIsFuKa() {
        return isFuKa;
    }

    public void setIsFuKa(int is_FuKa) {
        this.isFuKa = is_FuKa;
    }


    /**
     * Reads the fields directly rather than through the getters, so null station names print as
     * 'null' rather than empty. All 27 fields appear, but month comes after cardType rather than
     * in declaration order.
     */
    @Override
    public String toString() {
        return "TravelRecordModel{" +
                "mobile='" + mobile + '\'' +
                ", recordId='" + recordId + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", mark='" + mark + '\'' +
                ", inNumber='" + inNumber + '\'' +
                ", inTime='" + inTime + '\'' +
                ", inStationName='" + inStationName + '\'' +
                ", outNumber='" + outNumber + '\'' +
                ", outTime='" + outTime + '\'' +
                ", outStationName='" + outStationName + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", monthAmount='" + monthAmount + '\'' +
                ", monthCount='" + monthCount + '\'' +
                ", mac='" + mac + '\'' +
                ", gmtCreate=" + gmtCreate +
                ", gmtModify=" + gmtModify +
                ", isUpload=" + isUpload +
                ", isDelete=" + isDelete +
                ", isDeleteUpload=" + isDeleteUpload +
                ", isComplete=" + isComplete +
                ", inOrOut=" + inOrOut +
                ", isFuKa=" + isFuKa +
                ", cardType='" + cardType + '\'' +
                ", month='" + month + '\'' +
                ", inStationNameTemp='" + inStationNameTemp + '\'' +
                ", outStationNameTemp='" + outStationNameTemp + '\'' +
                ", count=" + count +
                '}';
    }
}
