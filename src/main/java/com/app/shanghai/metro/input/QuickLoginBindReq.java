/*
 * Phone binding request for a quick login. The constructor supplies the login key, mobile, SMS
 * code, device id and login source.
 */
package com.app.shanghai.metro.input;

public class QuickLoginBindReq {
    public QuickLoginBindReq(String loginKey, String mobile, String verifCode, String deviceId, String loginSource) {
        this.loginKey = loginKey;
        this.mobile = mobile;
        this.verifCode = verifCode;
        this.deviceId = deviceId;
        this.loginSource = loginSource;
    }
    /**
     * 登录Key
     */
    public String  loginKey;
    /**
     * 手机号
     */
    public String  mobile;
    /**
     * 短信验证码
     */
    public String  verifCode;
    /**
     * 设备ID
     */
    public String  deviceId;
    /**
     * 登录方式
     */
    public String loginSource;

    /**
     * Area is not a constructor parameter, so it stays null until assigned directly.
     */
    public String area;
}
