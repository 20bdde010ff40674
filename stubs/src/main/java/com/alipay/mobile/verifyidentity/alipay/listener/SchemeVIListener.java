/* Stand-in for the identity-verification SDK's listener of a check started by a link: the
 * result's code and message go to the link's callback URL, opened as a view intent. */
package com.alipay.mobile.verifyidentity.alipay.listener;

import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.callback.VerifyIdentityListener;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

public class SchemeVIListener implements VerifyIdentityListener {
    private final String callbackUrl;

    public SchemeVIListener(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void onVerifyResult(String token, String bizName, VerifyIdentityResult result) {
        Uri uri = Uri.parse(callbackUrl).buildUpon()
                .appendQueryParameter("code", result.getCode())
                .appendQueryParameter("message", result.getMessage())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherApplicationAgent.getInstance().getApplicationContext().startActivity(intent);
    }
}
