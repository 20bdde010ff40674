/*
 * Holds one charge as an order code, a creation time and two amounts, set together by the
 * constructor and changeable through setters.
 */
package com.pelvovo.qrcodesdk.data;

import java.util.Date;

public class TradeRecord {
    //     订单号
    private String OrderCode;
    //    创建时间
    private Date TimeCreate;
    //     本次消费金额
    private String PriceTrade;
    //     实际扣款金额
    private String PriceActually;

    /**
     * Stores all four values by reference with no checks. Both amounts are Strings, so no
     * arithmetic or format check happens here; any sum or comparison of the two amounts must parse
     * them first, and a malformed value is stored as given.
     */
    public TradeRecord(String orderCode, Date timeCreate, String priceTrade, String priceActually) {
        OrderCode = orderCode;
        TimeCreate = timeCreate;
        PriceTrade = priceTrade;
        PriceActually = priceActually;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public Date getTimeCreate() {
        return TimeCreate;
    }

    public void setTimeCreate(Date timeCreate) {
        TimeCreate = timeCreate;
    }

    public String getPriceTrade() {
        return PriceTrade;
    }

    public void setPriceTrade(String priceTrade) {
        PriceTrade = priceTrade;
    }

    public String getPriceActually() {
        return PriceActually;
    }

    public void setPriceActually(String priceActually) {
        PriceActually = priceActually;
    }
}
