/*
 * Carries one channelPay string, with no constructor or default.
 */
package com.app.shanghai.metro.input;

public class InterconnectwzCanpayPostReq {
    public String channelPay;
}
