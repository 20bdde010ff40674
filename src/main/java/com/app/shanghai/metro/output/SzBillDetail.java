/*
 * One bill record: ids, order type and title, trade state, dates, station names and times as
 * strings; payAmount alone is a boxed Long and may be null.
 */
package com.app.shanghai.metro.output;

public class SzBillDetail {

    public String assetsFlowId;
    public String orderType;
    public String platformPreferAmount;
    public String tradeState;
    public String orderDet;
    public String startStationTime;
    public String payDate;
    public String busiDay;
    public String orderTitle;
    public String endStationTime;
    public String metroUid;
    public String startStrationName;
    public String endStationName;
    public Long payAmount;
}
