/*
 * Carries one merchantId string, with no constructor or default.
 */
package com.app.shanghai.metro.input;

public class InterconnectGetpaylistPostReq {
    public String merchantId;
}
