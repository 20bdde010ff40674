package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for WeChat's answer (old SDK): a error code (0 done, -2 cancelled, -4 denied),
 * b error message, c transaction id.
 */
public class BaseResp {
    public int a;
    public String b;
    public String c;

    public void fromBundle(Bundle bundle) {
        a = bundle.getInt("wx_errcode", -1);
        b = bundle.getString("wx_errstr");
        c = bundle.getString("wx_transaction");
    }
}
