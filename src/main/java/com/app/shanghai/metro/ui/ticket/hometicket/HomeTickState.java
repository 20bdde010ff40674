/*
 * Lists the family account states; each constant pairs its code string, which the activities
 * compare with qrCodeState, with a Chinese display label.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

/**
 * 亲情账户状态
 */
public enum HomeTickState {
    OPEN("OPEN", "已开通"),
    CLOSE("CLOSE", "关闭"),
    CLOSEFAIL("CLOSEFAIL", "关闭失败"),
    INACTIVE("INACTIVE", "未开通");

    /**
     * Holds the same text as the constant name, and getState() returns it for the string
     * comparisons in the activities.
     */
    private String state;

    private String configName;

    HomeTickState(String state, String configName) {
        this.state = state;
        this.configName = configName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }
}
