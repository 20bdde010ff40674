package com.torderix.a.a.cache;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torderix.callback.CityCallback;
import com.torderix.callback.DataCallback;
import com.torderix.callback.QrCodeRuleCallback;
import com.torderix.callback.ResultCallback;

/**
 * Contract for the task, result and authorization operations; implementations receive codes and
 * messages as plain strings and report through the given callbacks.
 */
public interface AuthBridge {

    String postTask(String queueName, Runnable task);

    void notifyResult(String code, @NonNull CityCallback flag, @NonNull ResultCallback result);

    void notifyAuthResult(String code, String msg, @NonNull CityCallback flag, QrCodeRuleCallback data);

    void requestAuth(String cityId, String userId, String code, String msg, String action,
                     @NonNull DataCallback callback);

    boolean initialize(Context context, String appKey, String appId, String cityId);

    void clearSession(String cityId);

}
