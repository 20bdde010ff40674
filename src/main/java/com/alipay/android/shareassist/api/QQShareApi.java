/*
 * Shares a URL card or a local image to the QQ app through the Tencent SDK. shareToQQ checks that
 * QQ is installed, builds a fresh Tencent instance and QQShare, and fills a Bundle by content
 * type. It then hands the Bundle to doShare, which picks a host Activity and starts the SDK share
 * with a QQShareListener. That listener calls releaseQQShare when the SDK reports back, so qqShare
 * lives from one shareToQQ call until its result. Images are first written to a cache file whose
 * path is kept in preferences, so the next save can delete it.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.impl.ShareConstant;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class QQShareApi {
    /**
     * App id handed to Tencent.createInstance on every share; being public static, it is read at
     * call time.
     */
    public static String appId = "YOUR_QQ_APP_ID";
    public static Tencent tencent;
    private Context context;
    private QQShare qqShare;
    private final int reqTypeUrl = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    private final int reqTypeImage = QQShare.SHARE_TO_QQ_TYPE_IMAGE;
    private final int cflagDefault = 0;

    public final void shareToQQ(Context context, ShareContent shareContent) {
        if (shareContent == null) {
            LoggerFactory.getTraceLogger().debug("share", "context == null || shareContent == null");
            return;
        }
        // Checked before any SDK object is built. When QQ is missing,
        // CallBackUtils.notifyException gets 512 and 40501 and no share starts.
        if (!isQQInstalled(context)) {
            CallBackUtils.notifyException(512, 40501);
            return;
        }
        try {

            this.context = context;
            // A new Tencent and QQShare are created per call, replacing any left from an earlier
            // share. doShare reads qqShare and context from these fields, so they must be set
            // first.
            this.tencent = Tencent.createInstance(appId, this.context);
            qqShare = new QQShare(QQShareApi.tencent.getQQToken());

            Bundle params = new Bundle();
            params.putString("appName", ShareConstant.APP_NAME);

            // A null content type stops here, after the SDK objects were created but before any
            // share is attempted.
            if (shareContent.getContentType() == null) {
                LoggerFactory.getTraceLogger().debug("share", "ContentType == null");
                return;
            }

            if (shareContent.getContentType().equals("url")) {
                params.putInt("req_type", reqTypeUrl);
                params.putString("title", shareContent.getTitle());
                params.putString("summary", shareContent.getContent());
                params.putString("targetUrl", shareContent.getUrl());
                params.putString("imageUrl", shareContent.getImgUrl());
                LoggerFactory.getTraceLogger().debug("share", "share url");
            } else if (shareContent.getContentType().equals("image")) {
                params.putInt("req_type", reqTypeImage);
                // saveImageToCache returns null when the bytes are empty or the write fails, and
                // that null is still put as imageLocalUrl. Any type other than url or image skips
                // both branches, so the Bundle holds only appName and cflag.
                String imagePath = saveImageToCache(context, shareContent.getImage());
                params.putString("imageLocalUrl", imagePath);
                LoggerFactory.getTraceLogger().debug("share", "share image");
            }

            params.putInt("cflag", cflagDefault);
            // Any throwable from SDK setup or bundle building is only logged; no callback is sent
            // in that case.
            doShare(params);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().debug("share", e.toString());
        }
    }

    /**
     * Called by QQShareListener after cancel, error or completion; the null check lets it run more
     * than once.
     */
    final void releaseQQShare() {
        if (qqShare != null) {
            qqShare.releaseResource();
            qqShare = null;
        }
    }

    /**
     * 分享接口
     */
    private void doShare(Bundle params) {

        // The host Activity is taken from the stored context when that context directly wraps an
        // Activity, e.g. a ContextThemeWrapper around one. Otherwise the framework's top Activity
        // is used.
        Activity topContent = null;
        if (context != null && context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                topContent = (Activity) baseContext;
            }
        }

        if (topContent == null) {
            topContent = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
        }
        // With no Activity from either source the share is abandoned with only a log line.
        if (topContent == null) {
            LoggerFactory.getTraceLogger().debug("share", "topContent == null");
            return;
        }

        try {
            qqShare.shareToQQ(topContent, params, new QQShareListener(this));
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().debug("share", e.toString());
        }
    }

    /**
     * Writes the bytes to a new file in a cache directory and returns its absolute path, or null
     * on empty input or any exception.
     */
    private static String saveImageToCache(Context context, byte[] bytes) {

        if (bytes == null || bytes.length == 0) {
            LoggerFactory.getTraceLogger().debug("share", "bytes == null || bytes.length == 0");
            return null;
        }

        String path = null;
        try {
            // 缓存到SDCard的Cache目录，Android 2.2以下的版本放到统一的缓存目录
            File dirForApp;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dirForApp = context.getExternalCacheDir();
                } else {
                    dirForApp = new File(Environment.getExternalStorageDirectory(),
                            "/Android/data/" + context.getApplicationInfo().packageName + "/cache/");
                }
            } else {
                // Without mounted external storage, the app's internal cache directory is used.
                dirForApp = context.getCacheDir();
            }
            if (!dirForApp.exists()) {
                dirForApp.mkdirs();
            }

            // 按当前的时间命名，保存图片文件
            File imageFile = new File(dirForApp, System.currentTimeMillis() + ".jpg");
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // hit one file; createNewFile then returns false and the stream overwrites it.
            imageFile.createNewFile();
            OutputStream out = new FileOutputStream(imageFile);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            path = imageFile.getAbsolutePath();
            // Recorded only after the write succeeded, so a failed save leaves the previous path
            // and file in place.
            rememberSharedImagePath(context, path);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug("share", e.toString());
            return null;
        }
        return path;
    }

    /**
     * Keeps at most one shared image on disk. The file stored under "path" in the share_temp_file
     * preferences is deleted, then the new path replaces it; commit writes synchronously on the
     * calling thread.
     */
    private static void rememberSharedImagePath(Context context, String path) {
        SharedPreferences tempFilePrefs = context.getSharedPreferences("share_temp_file", Context.MODE_PRIVATE);
        String lastFilePath = tempFilePrefs.getString("path", null);

        // 删除上次分享的图片
        if (lastFilePath != null) {
            File f = new File(lastFilePath);
            if (f.exists()) {
                f.delete();
            }
        }

        // 记住本次分享图片的路径
        tempFilePrefs.edit().putString("path", path).commit();
    }

    /**
     * 判断QQ是否installed.
     */
    private static boolean isQQInstalled(Context context) {
        // Scans the full installed package list for the QQ package name; a null list counts as not
        // installed.
        final String pkg = "com.tencent.mobileqq";
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

}
