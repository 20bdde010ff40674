/*
 * Pairs each payment channel with a display name and a code string. The first four constants are
 * per-city metro pay codes, and the last three are interconnection opening methods whose codes are
 * upper-case words.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

public enum CityPayCode {

    CityPayCodeUnion("银联", "unionmetropay"),
    CityPayCodeAlipay("支付宝", "metropay"),
    CityPayCodeWechat("微信", "wechatmetropay"),
    CityPayCodeJd("京东", "jdmetropay"),

    // 互联互通开通方式
    InterconnectionAliPay("互联互通支付宝", "ALIPAY"),
    /**
     * Shares its display name with CityPayCodeWechat, so the name alone does not identify a
     * constant; only the code does.
     */
    InterconnectionWeChat("微信", "WECHAT"),
    InterconnectionSuNing("苏宁", "SUNING");

    /**
     * 支付方式名字
     */
    private String cityPayName;

    /**
     * 支付方式编码
     */
    private String cityPayCode;

    CityPayCode(String cityPayName, String cityPayCode) {
        this.cityPayName = cityPayName;
        this.cityPayCode = cityPayCode;
    }

    public String getCityPayName() {
        return cityPayName;
    }

    public void setCityPayName(String cityPayName) {
        this.cityPayName = cityPayName;
    }

    public String getCityPayCode() {
        return cityPayCode;
    }

    /**
     * The setter changes the code on the single shared constant for every caller.
     */
    public void setCityPayCode(String cityPayCode) {
        this.cityPayCode = cityPayCode;
    }
}
