/*
 * Carries one merchantId string, null until a caller assigns it.
 */
package com.app.shanghai.metro.input;

public class InterconnectUnbindpayPostReq {
    public String merchantId;
}
