/*
 * Carries one authCode string, null until a caller assigns it.
 */
package com.app.shanghai.metro.input;

public class InvoiceAlipayauthGetReq {
    public String authCode;
}
