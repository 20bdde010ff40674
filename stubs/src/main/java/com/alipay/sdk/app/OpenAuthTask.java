// Stand-in for the Alipay open authorisation SDK (com.alipay.sdk.app, not served): there is no
// Alipay app to sign in with here, so every authorisation ends not granted (code 4000, no
// auth_code), on the main thread as the real one answers.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int NOT_GRANTED = 4000;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int code, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(NOT_GRANTED, "未安装支付宝", new Bundle()));
    }
}
