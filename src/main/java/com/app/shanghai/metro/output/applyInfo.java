/*
 * Plain record of one application entry with twenty string fields covering status, contact
 * details, credential, line and station ids, and lost-time values; nothing is typed beyond String,
 * so any numeric or time use needs parsing first.
 */
package com.app.shanghai.metro.output;

public class applyInfo{
    public String status;
    public String type;
    public String createTime;
    public String telephone;
    public String reportid;
    public String claimStationId;
    public String goodsDetails;
    public String class1;
    public String email;
    public String phoneType;
    public String claimLineId;
    public String class2;
    public String name;
    public String credentialNo;
    public String lossStationId;
    public String lostTime;
    public String lost_endtime;
    public String credentialType;
    public String lost_begintime;
    public String lossLineId;
}
