package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

/**
 * The states of a day ticket as the server sends them in ticketState.
 */
public enum TickCardStatus {
    SUSPENDING("NOTUSE"),
    ACTIVED("USING"),
    EXPIRED("EXPIRED"),
    REFUNDED("REFUNDED");

    private final String status;

    TickCardStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
