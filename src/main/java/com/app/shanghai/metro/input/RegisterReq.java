/*
 * Registration request whose constructor takes mobile, SMS code, password and device id, in an
 * order that differs from the field declarations.
 */
package com.app.shanghai.metro.input;

public class RegisterReq {
    public RegisterReq(String mobile, String verifCode, String password, String deviceId) {
        this.mobile = mobile;
        this.verifCode = verifCode;
        this.password = password;
        this.deviceId = deviceId;
    }

    /**
     * 手机号
     */
    public String mobile;
    /**
     * 短信验证码
     */
    public String verifCode;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 密码
     */
    public String password;
    /**
     * Area has no constructor parameter, so it stays null unless assigned directly.
     */
    public String area;
}
