package com.alipay.mobile.android.security.upgrade.service;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

/**
 * Stand-in for the upgrade service: the upgrade dialog, the APK download and the cached upgrade
 * answer.
 */
public abstract class UpdateServices extends ExternalService {
    public abstract boolean isUpdating();

    public abstract void alert(Activity activity, Drawable icon, String title, String message,
                               String positive, DialogInterface.OnClickListener positiveListener,
                               String negative, DialogInterface.OnClickListener negativeListener,
                               DialogInterface.OnKeyListener keyListener, boolean cancelable, Bundle extras);

    public abstract void update(String downloadUrl, String md5, boolean silent, Bundle extras);

    public abstract void updateCacheJustForRetry(ClientUpgradeRes res);

    public abstract void updateUpgradeInfoCacheForSilent(ClientUpgradeRes res);

    public abstract void reInitUpdateDialog();
}
