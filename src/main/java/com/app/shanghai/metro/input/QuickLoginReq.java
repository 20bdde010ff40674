/*
 * Quick login request built by one of three constructors. Each fills a different subset of fields
 * and leaves the rest null.
 */
package com.app.shanghai.metro.input;

public class QuickLoginReq {
    /**
     * Weibo form that sets the device, redirect URI and Weibo credentials and fixes loginSource to
     * "weibo". authCode stays null.
     */
    public QuickLoginReq(String deviceId, String redirectUri, String weiboUid, String weiboAccessToken) {
        this.deviceId = deviceId;
        this.redirectUri = redirectUri;
        this.weiboUid = weiboUid;
        this.weiboAccessToken = weiboAccessToken;
        this.loginSource = "weibo";
    }

    /**
     * Auth-code form with a device id; the three Weibo fields stay null.
     */
    public QuickLoginReq(String authCode, String deviceId, String loginSource){
        this.authCode = authCode;
        this.deviceId = deviceId;
        this.loginSource = loginSource;
    }

    /**
     * Parameter order is loginSource then authCode, the reverse of the three-argument form.
     * deviceId stays null.
     */
    public QuickLoginReq(String loginSource, String authCode){
        this.loginSource = loginSource;
        this.authCode = authCode;
    }
    /**
     * 授权码
     */
    public String authCode;
    /**
     * 登录方式
     */
    public String loginSource;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 微博登录注册后回调
     */
    public String redirectUri;
    /**
     * 微博登录认证后返回该用户的UID
     */
    public String weiboUid;
    /**
     * 该用户的access_token
     */
    public String weiboAccessToken;
}
