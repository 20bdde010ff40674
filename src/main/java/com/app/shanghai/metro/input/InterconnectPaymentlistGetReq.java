/*
 * Carries one merchantCode string, with no constructor or default.
 */
package com.app.shanghai.metro.input;

public class InterconnectPaymentlistGetReq {
    public String merchantCode;
}
