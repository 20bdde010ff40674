/*
 * Holds merchantId and channelPay strings, both null until assigned.
 */
package com.app.shanghai.metro.input;

public class InterconnectGetpaysignstatePostReq {
    public String merchantId;
    public String channelPay;
}
