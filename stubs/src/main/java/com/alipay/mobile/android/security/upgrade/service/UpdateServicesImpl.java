package com.alipay.mobile.android.security.upgrade.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.alipay.mobile.android.security.upgrade.util.SharePreferenceUtil;
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the upgrade service: one upgrade dialog at a time, and a background download of
 * the APK to UpdatePackageManager's path that is kept only when its MD5 matches; a finished
 * download is handed to the installer.
 */
public class UpdateServicesImpl extends UpdateServices {
    private volatile boolean mUpdating;
    private AlertDialog mDialog;
    private ClientUpgradeRes mRetryCache;
    private ClientUpgradeRes mSilentCache;

    @Override
    public boolean isUpdating() {
        return mUpdating;
    }

    @Override
    public void alert(final Activity activity, final Drawable icon, final String title, final String message,
                      final String positive, final DialogInterface.OnClickListener positiveListener,
                      final String negative, final DialogInterface.OnClickListener negativeListener,
                      final DialogInterface.OnKeyListener keyListener, final boolean cancelable, Bundle extras) {
        activity.runOnUiThread(() -> {
            if (mDialog != null || activity.isFinishing()) {
                return;
            }
            mDialog = new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                    .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener)
                    .setOnKeyListener(keyListener).setCancelable(cancelable).create();
            mDialog.show();
        });
    }

    @Override
    public void reInitUpdateDialog() {
        mDialog = null;
    }

    @Override
    public void update(final String downloadUrl, final String md5, boolean silent, final Bundle extras) {
        if (mUpdating) {
            return;
        }
        mUpdating = true;
        final String version = extras != null ? extras.getString("update_version") : null;
        new Thread(() -> {
            try {
                File apk = new File(UpdatePackageManager.getInstance().getUpgradeApkFilePath(version));
                if (download(downloadUrl, apk)) {
                    if (md5 == null || md5.equalsIgnoreCase(UpdateUtils.fileMd5(apk))) {
                        SharePreferenceUtil.reInitDownloadFailedCount();
                        UpdateUtils.installApk(apk.getAbsolutePath());
                    } else {
                        apk.delete();
                        SharePreferenceUtil.recordDownloadMd5Failed();
                    }
                } else {
                    SharePreferenceUtil.recordDownloadFailed();
                }
            } finally {
                mUpdating = false;
            }
        }, "upgrade-download").start();
    }

    private static boolean download(String url, File target) {
        try {
            target.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn("UpdateServices", e);
            return false;
        }
    }

    @Override
    public void updateCacheJustForRetry(ClientUpgradeRes res) {
        mRetryCache = res;
    }

    @Override
    public void updateUpgradeInfoCacheForSilent(ClientUpgradeRes res) {
        mSilentCache = res;
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
