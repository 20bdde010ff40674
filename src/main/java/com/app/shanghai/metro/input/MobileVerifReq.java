package com.app.shanghai.metro.input;

/**
 * Asks for an SMS verification code: the mobile number, the SMS type and the country area code.
 */
public class MobileVerifReq {
    public MobileVerifReq(String mobile, String smsType) {
        this.mobile = mobile;
        this.smsType = smsType;
    }

    /**
     * 手机号
     */
    public String mobile;
    /**
     * 短信类型
     */
    public String smsType;
    /**
     * 国家区号
     */
    public String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
