package com.app.shanghai.metro.input;

/**
 * Checks verification for a login type, sent as a string code: 1, 2 or 4.
 */
public class UserCheckverifiedGetReq {
    /**
     * 登录类型：手机号(1) 支付宝(2) 银联(4)
     */
    public String login_type;

    /**
     * 证件号码
     */
    public String cert_code;
}
