package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

/**
 * Stand-in for a DingTalk share request.
 */
public abstract class BaseReq {
    public String mTransaction;

    public void toBundle(Bundle bundle) {
        bundle.putString("dd_transaction", mTransaction);
    }
}
