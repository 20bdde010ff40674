// Stand-in for JD Pay's account-opening SDK (com.jdpaysdk, a payment service, not rebuilt): it
// opens no account and sends no result, so the caller never sees a signing.
package com.jdpaysdk.author;

import android.app.Activity;

public class JDPayAuthor {
    public void openAccount(Activity activity, String merchant, String appId, String bizType, String data) {
    }
}
