package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for an old WeChat SDK request; transaction is its id.
 */
public abstract class BaseReq {
    public String transaction;

    /** Writes the request into the extras handed to the WeChat client. */
    public void toBundle(Bundle bundle) {
        bundle.putString("wx_transaction", transaction);
    }
}
