package com.alipay.auth;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Weibo sign-in screen (a sign-in service, not rebuilt): it closes at once, so
 * the user is not signed in and no token reaches the share service.
 */
public class AuthWeiboActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
