/*
 * Shares ShareContent through the LW SDK as a single message, typed DYNAMIC2 when isTimeLine is
 * true and SMS otherwise. share builds the SDK handle from the static app id, secret and app name,
 * registers a LaiwangEventListener, and reports a missing client as code 40501. Image bytes are
 * first written to a cache file whose path travels with the message. Writing a new cache file
 * deletes the previously recorded one, so only the latest file stays tracked.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.framework.service.impl.ShareConstant;
import com.alipay.mobile.share.R;
import com.laiwang.sdk.message.IILWMessage;
import com.laiwang.sdk.openapi.ILWAPI;
import com.laiwang.sdk.openapi.LWAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class LaiwangApi {


    public static String appId = "YOUR_LAIWANG_APP_ID";
    public static String appSecret = "YOUR_LAIWANG_APP_SECRET";

    /**
     * Starts from ShareConstant.APP_NAME; share replaces it with a default label when that
     * constant is empty, and getSourceName builds the shown source name from it.
     */
    private String appName = ShareConstant.APP_NAME;

    /**
     * 分享入口
     */
    public final void share(Context context, ShareContent shareContent, boolean isTimeLine, ShareService.ShareActionListener shareListener, int shareType) {


        if (TextUtils.isEmpty(ShareConstant.APP_NAME)) {
            appName = "支付宝";//默认是支付宝
        }

        Log.w(LOG_TAG, "appName = " + appName);
        Log.w(LOG_TAG, "ShareConstant.APP_NAME = " + ShareConstant.APP_NAME);

        ILWAPI api = LWAPIFactory.a(context.getApplicationContext(), appId, appSecret, appName);
        api.a(new LaiwangEventListener(this));

        // When api.a() returns false, the not-installed toast (subject to ShareIsNeedToast) and
        // exception 40501 follow and nothing is sent.
        if (!api.a()) {
            if (ShareIsNeedToast.isNeedToast(shareContent)) {
                Toast.makeText(context, R.string.laiwang_not_install, Toast.LENGTH_SHORT).show();
            }
            if (shareListener != null) {
                shareListener.onException(shareType, new ShareException("客户端未安装", 40501));
            }

        } else {
            if (!TextUtils.isEmpty(shareContent.getUrl())) {
                if (shareContent.getUrl().toLowerCase().startsWith("http")) {
                    shareContent.setUrl("http" + shareContent.getUrl().substring(4));
                }
            }

            if (isTimeLine) {
                sendMessage(api, context, shareContent.getTitle(), shareContent.getContent(), cacheImage(context, shareContent.getImage()), shareContent.getImgUrl(), shareContent.getUrl(), "DYNAMIC2");
            } else {
                sendMessage(api, context, shareContent.getTitle(), shareContent.getContent(), cacheImage(context, shareContent.getImage()), shareContent.getImgUrl(), shareContent.getUrl(), "SMS");
            }
            // onComplete is called right after sendMessage returns, without waiting for any event
            // from the listener registered above.
            if (shareListener != null) {
                shareListener.onComplete(shareType);
            }
        }
    }

    private static final String LOG_TAG = "LaiwangApi";

    private void sendMessage(ILWAPI api, Context context, String title, String txt, String picPath, String picUrl, String url, String type) {
        Log.w(LOG_TAG, "SourceName = " + getSourceName(type));
        IILWMessage message = LWAPIFactory.a(title, txt, url, picPath, picUrl, getSourceName(type), type);
        message.a(appId);
        message.c("laiwang.share.sdk.1111");
        api.a(context, message);// 发送消息
    }

    private String getSourceName(String type) {
        // DYNAMIC2 uses the bare app name and any other type gets the 来自 prefix, so appName "X"
        // shared by SMS shows "来自X".
        if (type.equals("DYNAMIC2")) {
            return appName;
        }
        return "来自" + appName;
    }

    /**
     * 缓存临时图片
     */
    private static String cacheImage(Context context, byte[] bytes) {
        String path = null;
        // Null or empty bytes skip caching, and sendMessage then receives a null picPath.
        if ((bytes == null) || (bytes.length == 0)) {
            return null;
        }

        try {
            File cacheDir;
            // External cache when storage is mounted, internal cache otherwise; any exception,
            // including one from a null directory, makes the result null.
            if (Environment.getExternalStorageState().equals("mounted")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    cacheDir = context.getExternalCacheDir();
                } else {
                    cacheDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getApplicationInfo().packageName + "/cache/");
                }

            } else {
                cacheDir = context.getCacheDir();
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // The file is named by current epoch milliseconds with a .jpg suffix, whatever format
            // the bytes hold.
            File imageFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
            imageFile.createNewFile();
            OutputStream out = new FileOutputStream(imageFile);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            path = imageFile.getAbsolutePath();
            // Runs only after the new file is fully written and closed, so the previously recorded
            // file is removed only once its replacement exists.
            replaceTempFile(context, path);
            return path;
        } catch (Exception e) {
            path = null;
        }
        return path;
    }

    private static void replaceTempFile(Context context, String path) {
        // Keeps a single path under key "path" in private prefs "share_temp_file"; commit writes
        // it synchronously before returning.
        SharedPreferences pathInfo = context.getSharedPreferences("share_temp_file", Context.MODE_PRIVATE);
        String oldPath = pathInfo.getString("path", null);
        if (oldPath != null) {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
        pathInfo.edit().putString("path", path).commit();
    }
}
