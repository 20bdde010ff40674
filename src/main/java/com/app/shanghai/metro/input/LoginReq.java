/*
 * Login request with mobile, login type, password, SMS code, device id and channel, all set by the
 * one constructor. Area is not among the constructor's parameters.
 */
package com.app.shanghai.metro.input;

public class LoginReq {
    public LoginReq(String mobile, String loginType, String password, String verifCode, String deviceId, String channel) {
        this.mobile = mobile;
        this.loginType = loginType;
        this.password = password;
        this.verifCode = verifCode;
        this.deviceId = deviceId;
        this.channel = channel;
    }

    /**
     * 手机号
     */
    public String mobile;
    /**
     * 登录方式
     */
    public String loginType;
    /**
     * 密码
     */
    public String password;
    /**
     * 短信验证码
     */
    public String verifCode;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 客户端渠道信息
     */
    public String channel;
    /**
     * Area stays null unless setArea is called or the field is assigned directly. It is the only
     * field here with a getter and setter.
     */
    public String area;


    public String getArea() {
        return area;
    }
    public void setArea(String area) {
        this.area = area;
    }

}
