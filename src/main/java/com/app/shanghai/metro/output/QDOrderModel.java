/*
 * Order record with order numbers, type, amount, channel, station names and debit result as
 * strings; entryDate and exitDate are longs that read 0 when unset.
 */
package com.app.shanghai.metro.output;

public class QDOrderModel {
    public String payOrderNoDate;
    public String payTradeOrderNo;
    public String orderExpType;
    public String payAmount;
    public String payChannelCode;
    public String entryStationName;
    public String exitStationName;
    public long entryDate;
    public long exitDate;
    public String tradeOrderNo;
    public String debitRequestResult;
}
