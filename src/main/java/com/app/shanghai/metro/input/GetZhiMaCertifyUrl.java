/*
 * Holds returnUrl and an optional certifyType; the one-argument constructor leaves certifyType
 * null, while the two-argument one sets both fields.
 */
package com.app.shanghai.metro.input;

public class GetZhiMaCertifyUrl {
    public String returnUrl;//完成芝麻认证后， 页面跳转的地址，需为完整的 url 地址，URLEncoder 转义后的值
    public String certifyType;
//1、选填，认证类型，此值不为空时，进行该类型认证，当前仅支持映射（2：刷脸，3：人脸核身（带真人认证独立 Token），缺省为刷脸）此时只返回certifyUrl。

    public GetZhiMaCertifyUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
    public GetZhiMaCertifyUrl(String returnUrl,String certifyType) {
        this.returnUrl = returnUrl;
        this.certifyType=certifyType;
    }
}
