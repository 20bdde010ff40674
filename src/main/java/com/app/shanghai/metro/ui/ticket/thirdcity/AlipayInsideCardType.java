package com.app.shanghai.metro.ui.ticket.thirdcity;

/**
 * Alipay inside bus card types of the cities opened through Alipay: "T0" and the city's
 * administrative code.
 */
public enum AlipayInsideCardType {

    CardTypeHz("T0330100"),
    CardTypeNj("T0320100");

    private String cardType;

    AlipayInsideCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }
}
