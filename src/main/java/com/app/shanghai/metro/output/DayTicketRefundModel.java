/*
 * Holder of six string fields describing one refund, all null until assigned.
 */
package com.app.shanghai.metro.output;

public class DayTicketRefundModel {
    public String refundDeatil;
    public String refundMessage;
    public String refundReqNo;
    public String refundSeriNo;
    public String refundState;
    public String remark;
}
