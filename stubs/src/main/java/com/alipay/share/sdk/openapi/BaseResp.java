package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the Alipay client's answer to a share: errCode 0 done, -2 cancelled; errStr the
 * message; transaction the request's id.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    /** Reads an answer from the extras the client sent back. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("ap_share_errcode", -1);
        errStr = bundle.getString("ap_share_errstr");
        transaction = bundle.getString("ap_share_transaction");
    }
}
