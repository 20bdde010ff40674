/*
 * Request parameter carrying one merchant number to save for the user.
 */
package com.app.shanghai.metro.input;

public class UserSaveusermerchantGetReq {
    /**
     * 商户号
     */
    public String merchantNo;
}
