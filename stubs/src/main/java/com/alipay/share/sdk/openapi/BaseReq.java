package com.alipay.share.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for an Alipay share request; transaction is its id.
 */
public abstract class BaseReq {
    public String transaction;

    /** Writes the request into the bundle handed to the Alipay client. */
    public void toBundle(Bundle bundle) {
        bundle.putString("ap_share_transaction", transaction);
    }
}
