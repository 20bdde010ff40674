/*
 * Holds one merchant id string for an account-info request.
 */
package com.app.shanghai.metro.input;

public class MetropayGetaccountinfoPostReq {
    public String merchantId;
}
