/*
 * Groups four strings as request parameters, set once through the constructor in the order
 * brandName, appVersion, deviceSystemVersion, pubmsCode; because all arguments share one type, a
 * swapped order still compiles.
 */
package com.app.shanghai.metro.output;

public class UserGetqrcodeorrefreshGetReq {
    public String brandName;

    public String appVersion;

    public String deviceSystemVersion;

    public String pubmsCode;

    public UserGetqrcodeorrefreshGetReq(String brandName, String appVersion, String deviceSystemVersion, String pubmsCode) {
        this.brandName = brandName;
        this.appVersion = appVersion;
        this.deviceSystemVersion = deviceSystemVersion;
        this.pubmsCode = pubmsCode;
    }
}
