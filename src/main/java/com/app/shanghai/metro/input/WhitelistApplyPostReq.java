/*
 * Wraps a whitelist apply request as the object posted as the body.
 */
package com.app.shanghai.metro.input;

public class WhitelistApplyPostReq {
    /**
     * 操作码
     */
    public WhitelistApplyReq _requestBody;
}
