/*
 * Change-bind request with SMS code, mobile and area, all public string fields.
 */
package com.app.shanghai.metro.input;

public class MetroaccountChangebindPostReq {
    /**
     * 短信验证码
     */
    public String checkCode;
    /**
     * 手机号
     */
    public String mobile;

    public String area;
}
