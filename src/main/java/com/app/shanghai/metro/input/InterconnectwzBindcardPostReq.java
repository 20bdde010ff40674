/*
 * Holds accountNumber and channelPay strings, both null until assigned.
 */
package com.app.shanghai.metro.input;

public class InterconnectwzBindcardPostReq {
    public String accountNumber;
    public String channelPay;
}
