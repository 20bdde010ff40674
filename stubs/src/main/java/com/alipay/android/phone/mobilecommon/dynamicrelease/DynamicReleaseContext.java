package com.alipay.android.phone.mobilecommon.dynamicrelease;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseProcessResult;

import java.util.List;

/**
 * Stand-in for the dynamic release's state: the result a processor reports for an item is kept
 * per kind (last version applied or rolled back, and the outcome), so a later check sees it.
 */
public final class DynamicReleaseContext {
    private static DynamicReleaseContext instance;
    private final SharedPreferences store;

    private DynamicReleaseContext(Context context) {
        store = context.getApplicationContext().getSharedPreferences("DynamicReleaseResults", Context.MODE_PRIVATE);
    }

    public static synchronized DynamicReleaseContext getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicReleaseContext(context);
        }
        return instance;
    }

    public void handleResult(String bizType, List<DynamicReleaseEntity> rollbackEntities,
                             List<DynamicReleaseEntity> applyEntities, DynamicReleaseProcessResult result) {
        SharedPreferences.Editor editor = store.edit();
        if (applyEntities != null && !applyEntities.isEmpty()) {
            editor.putString(bizType + ".applied", applyEntities.get(0).getDynamicReleaseVersion());
        }
        if (rollbackEntities != null && !rollbackEntities.isEmpty()) {
            editor.putString(bizType + ".rolledBack", rollbackEntities.get(0).getDynamicReleaseVersion());
        }
        editor.putString(bizType + ".result", result.name()).apply();
    }

    public String getResult(String bizType, String what) {
        return store.getString(bizType + "." + what, null);
    }
}
