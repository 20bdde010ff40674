package com.app.shanghai.metro.ui.ticket.thirdcity;

/**
 * Alipay inside bus card types of the cities opened through Alipay: "S0" and the city's
 * administrative code, as HangZhouTicketPresenter and obneto QRCode give them.
 */
public enum AlipayInsideCardType {

    CardTypeHz("S0330100"),
    CardTypeNj("S0320100");

    private String cardType;

    AlipayInsideCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }
}
