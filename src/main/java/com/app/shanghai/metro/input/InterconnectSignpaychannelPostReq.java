/*
 * Three strings, merchantId, channelPay and extendParam, all initially null.
 */
package com.app.shanghai.metro.input;

public class InterconnectSignpaychannelPostReq {
    public String merchantId;
    public String channelPay;
    public String extendParam;
}
