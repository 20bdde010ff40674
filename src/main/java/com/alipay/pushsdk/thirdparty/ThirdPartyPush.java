/*
 * Common entry point that starts a vendor push client with a Context.
 */
package com.alipay.pushsdk.thirdparty;

import android.content.Context;

public interface ThirdPartyPush {
    void init(Context context);
}
