package com.laiwang.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.laiwang.sdk.message.IILWMessage;

/**
 * Stand-in for the Laiwang SDK's factory (obfuscated names as called): a(context, id, secret, name)
 * gives the client handle, a(title, text, url, picPath, picUrl, source, type) a message. The handle
 * looks for the client among the installed packages and sends a message to it as an intent.
 * Laiwang is outside this app: without the client nothing is sent.
 */
public final class LWAPIFactory {
    static final String CLIENT_PACKAGE = "com.alibaba.android.babylon";

    private LWAPIFactory() {
    }

    public static ILWAPI a(final Context context, final String appId, final String appSecret, final String appName) {
        return new ILWAPI() {
            private IILaiwangApiCallback callback;

            @Override
            public void a(IILaiwangApiCallback callback) {
                this.callback = callback;
            }

            @Override
            public boolean a() {
                try {
                    context.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean a(Context sender, IILWMessage message) {
                if (message == null || !a()) {
                    return false;
                }
                Intent intent = new Intent("com.laiwang.action.SHARE").setPackage(CLIENT_PACKAGE).putExtras(message.toBundle());
                intent.putExtra("lw_app_name", appName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    sender.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    if (callback != null) {
                        callback.onResult(-1, e.getMessage());
                    }
                    return false;
                }
            }
        };
    }

    public static IILWMessage a(final String title, final String text, final String url, final String picPath,
                                final String picUrl, final String source, final String type) {
        return new IILWMessage() {
            private String appId;
            private String sdkVersion;

            @Override
            public void a(String appId) {
                this.appId = appId;
            }

            @Override
            public void c(String sdkVersion) {
                this.sdkVersion = sdkVersion;
            }

            @Override
            public Bundle toBundle() {
                Bundle bundle = new Bundle();
                bundle.putString("lw_title", title);
                bundle.putString("lw_text", text);
                bundle.putString("lw_url", url);
                bundle.putString("lw_pic_path", picPath);
                bundle.putString("lw_pic_url", picUrl);
                bundle.putString("lw_source", source);
                bundle.putString("lw_type", type);
                bundle.putString("lw_app_id", appId);
                bundle.putString("lw_sdk_version", sdkVersion);
                return bundle;
            }
        };
    }
}
