/*
 * fetchSize is a primitive int, so it defaults to 0 when unset.
 */
package com.app.shanghai.metro.input;

public class InterconnectszBillinquirePostReq {
    public String merchantId;
    public int fetchSize;
    public String flowId;
}
