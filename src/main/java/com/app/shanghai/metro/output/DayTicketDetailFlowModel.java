/*
 * Holder for one flow record of a day ticket, mixing string identifiers and times with double
 * amounts and a long outboundTime.
 */
package com.app.shanghai.metro.output;

public class DayTicketDetailFlowModel {
    public String busiDay;
    public String cashChkId;
    public String createTime;
    /**
     * The amounts are primitive doubles, so a missing value reads as 0.0 rather than null.
     */
    public double discountAmount;
    public double distributeAmount;
    public String endStation;
    public String metroUid;
    public double orderAmount;
    public String orderDet;
    public String orderId;
    public String orderTitle;
    public long outboundTime;
    public double payAmount;
    public String payDay;
    public String relateId;
    public String specialTicketId;
    public String startStation;
    public String updateTime;


}
