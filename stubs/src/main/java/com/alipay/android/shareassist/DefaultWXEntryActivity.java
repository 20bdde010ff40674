package com.alipay.android.shareassist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the share bundle's WeChat entry screen: it hands each intent WeChat sends to
 * WeixinResponseHelper, which reports a share result and closes the screen. The app's
 * wxapi.WXEntryActivity builds on it.
 */
public class DefaultWXEntryActivity extends Activity {
    private final WeixinResponseHelper helper = new WeixinResponseHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.receive(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        helper.receive(this);
    }
}
