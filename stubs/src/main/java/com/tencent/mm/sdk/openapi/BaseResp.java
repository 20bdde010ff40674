package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for WeChat's answer (old SDK): errCode 0 done, -2 cancelled, -4 denied; errStr the
 * message; transaction the request's id.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wx_errcode", -1);
        errStr = bundle.getString("wx_errstr");
        transaction = bundle.getString("wx_transaction");
    }
}
