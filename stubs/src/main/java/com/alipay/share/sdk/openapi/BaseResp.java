package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the Alipay client's answer to a share: a error code (0 done, -2 cancelled),
 * b error message, c transaction id of the request.
 */
public class BaseResp {
    public int a;
    public String b;
    public String c;

    /** Reads an answer from the extras the client sent back. */
    public void fromBundle(Bundle bundle) {
        a = bundle.getInt("ap_share_errcode", -1);
        b = bundle.getString("ap_share_errstr");
        c = bundle.getString("ap_share_transaction");
    }
}
