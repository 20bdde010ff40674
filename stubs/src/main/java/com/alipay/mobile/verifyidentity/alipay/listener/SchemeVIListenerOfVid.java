/* Stand-in for the identity-verification SDK's listener of a check started by a link: the
 * result's code and message go to the link's callback URL, opened as a view intent. */
package com.alipay.mobile.verifyidentity.alipay.listener;

import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

public class SchemeVIListenerOfVid implements VIListenerByVerifyId {
    private final String callbackUrl;

    public SchemeVIListenerOfVid(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void onVerifyResult(String verifyId, String bizName, String bizResult, VerifyIdentityResult result) {
        Uri uri = Uri.parse(callbackUrl).buildUpon()
                .appendQueryParameter("code", result.getCode())
                .appendQueryParameter("message", result.getMessage())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherApplicationAgent.getInstance().getApplicationContext().startActivity(intent);
    }
}
