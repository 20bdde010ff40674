package com.app.shanghai.metro.output;

/**
 * One payment channel of an interconnected city account, as the city SDK lists it (OrgBean.payList); isBind 1 means bound.
 */
public class PayBean {
    private String payChannel; // 支付渠道
    private String payInfoID; // 支付信息编号
    private String payType; // 支付方式
    private String cardType; // 卡类型
    private int isBind; // 是否已绑定：1 已绑定

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayInfoID() {
        return payInfoID;
    }

    public void setPayInfoID(String payInfoID) {
        this.payInfoID = payInfoID;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
