/*
 * Dispatches a share request to the handler for its type: SMS, clipboard, a URL view, in-process
 * contact or group listeners, or one of the api and callback-activity classes. The launch bundle
 * carries the request as a share type, a biz tag and a ShareContent. onCreate, onRestart and
 * onDestroy store the bundle, and onStart fetches the ShareActionListener from the framework
 * ShareService before calling share with the top activity wrapped so resources come from the share
 * bundle. Most branches report results to that listener themselves or hand it to the api class,
 * and share destroys the app once there is no top activity.
 */
package com.alipay.android.shareassist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.android.shareassist.api.ContactApi;
import com.alipay.android.shareassist.api.DingDingApi;
import com.alipay.android.shareassist.api.LaiwangApi;
import com.alipay.android.shareassist.api.WeixinApi;
import com.alipay.android.shareassist.ui.QQCallbackActivity;
import com.alipay.android.shareassist.ui.WeiboCallbackActivity;
import com.alipay.android.shareassist.ui.WeiboEditActivity;
import com.alipay.android.shareassist.utils.LoggerUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ContactShareListener;
import com.alipay.mobile.common.share.GroupShareListener;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.framework.service.ShareService.ShareActionListener;
import com.alipay.mobile.share.R;
import com.sina.weibo.sdk.WbSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class ShareAssistApp extends ActivityApplication {

    /**
     * Replaced by each onCreate, onRestart and onDestroy call; a null bundle makes onStart do
     * nothing beyond loading the listener.
     */
    private Bundle launchBundle;
    /**
     * Refreshed from ShareService on every onStart and left null when the service is absent; the
     * direct callbacks in share are guarded against null.
     */
    private ShareActionListener shareListener;

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle params) {

        launchBundle = params;

    }
    
    @Override
    protected void onStart() {
        
        // Loaded before dispatch so that share and the api classes receive the current listener.
        loadShareListener();
        
        if (launchBundle != null) {
            
            // getInt yields 0 when the key is absent, which matches no case, so share then only
            // runs its final top-activity check.
            int shareType = launchBundle.getInt("share_type");
            final String biz = launchBundle.getString("biz");
            final ShareContent shareContent = (ShareContent) launchBundle.getSerializable("share_content");
            
            // Without a top activity nothing is shared, since the context wrapper and several
            // branches need one.
            Activity topActivity = getMicroApplicationContext().getTopActivity().get();

            if (topActivity != null) {
                
                // resources are resolved from the share bundle
                Context context = new ShareAssistApp$ShareContextWrapper(topActivity);
                share(context, shareType, shareContent, biz);
                Log.w("ShareAssistApp", "ShareContextWrapper");

            }
                        
        }

    }

    @Override
    protected void onStop() {
        
    }


    @Override
    protected void onDestroy(Bundle params) {
    
        launchBundle = params;

    }

    @Override
    protected void onRestart(Bundle params) {

        launchBundle = params;
        // Re-running onStart shares again using the newly supplied bundle.
        onStart();
        
    }
    
    /**
     * Selects a branch by the numeric share type and returns at once for null content. Types 8,
     * 16, 64, 128, 4096, 256 and 512, and type 4 when WbSdk reports the app installed, first fill
     * a missing URL and title through applyDefaultContent, which changes the caller's
     * ShareContent.
     */
    public void share(Context context, int mShareType, ShareContent mShareContent, final String biz) {

        // Fetched before the switch; branches 256, 512 and 4 start their callback activities from
        // it and skip that step when it is null.
        Activity topActivity = getMicroApplicationContext().getTopActivity().get();
        if (mShareContent == null) {
            return;
        }
        Log.i("share", mShareContent.toString());
        LoggerFactory.getTraceLogger().debug("share", mShareContent.toString());
        
        switch (mShareType) {

        case 2:
            
            LoggerUtils.logShare(2, biz);
            Uri smsToUri = Uri.parse("smsto:");
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Content and URL are joined with a space: content "Hi" and URL "u" give "Hi u", a URL
            // alone gives " u", and both null give an empty message that ends the method.
            String msg = "";

            if (mShareContent.getContent() != null) {
                msg += mShareContent.getContent();
            }
            if (mShareContent.getUrl() != null) {
                msg += " ";
                msg += mShareContent.getUrl();
            }
            if (TextUtils.isEmpty(msg)) {
                LoggerFactory.getTraceLogger().info("share", "msg is empty!");
                return;
            }
            // The same text goes under both the standard text extra and the sms_body key.
            sendIntent.putExtra("android.intent.extra.TEXT", msg);
            sendIntent.putExtra("sms_body", msg);
            try {
                PackageManager pm = context.getPackageManager();

                // When no activity resolves the intent, the method returns without reporting to
                // the listener and without the final destroy check; a launch failure breaks out,
                // also without a callback.
                if (sendIntent.resolveActivity(pm) != null) {
                    getMicroApplicationContext().startExtActivity(ShareAssistApp.this, sendIntent);
                    if (shareListener != null) {
                        shareListener.onComplete(mShareType);
                    }
                    break;
                }
                return;
            } catch (ActivityNotFoundException e) {
                break;
            }

        case 8:

            LoggerUtils.logShare(8, biz);
            applyDefaultContent(mShareContent);
            // The third argument is false here and true for type 16; both pass the listener and
            // type so the api class reports the result.
            new WeixinApi().share(context, mShareContent, false, shareListener, mShareType);
            break;

        case 16:
            
            LoggerUtils.logShare(16, biz);
            applyDefaultContent(mShareContent);
            new WeixinApi().share(context, mShareContent, true, shareListener, mShareType);
            break;

        case 64:
            
            LoggerUtils.logShare(64, biz);
            applyDefaultContent(mShareContent);
            // Type 64 passes false and type 128 passes true as the third argument.
            new LaiwangApi().share(context, mShareContent, false, shareListener, mShareType);
            break;

        case 128:
            
            LoggerUtils.logShare(128, biz);
            applyDefaultContent(mShareContent);
            new LaiwangApi().share(context, mShareContent, true, shareListener, mShareType);
            break;

        case 1024:
        case 2048:
        // Types 1024, 2048 and 16384 share this branch, and it does nothing when ShareService is
        // absent.
        case 16384: {
            
            LoggerUtils.logShare(mShareType, biz);
            
            ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().getExtServiceByInterface(ShareService.class.getName());
            
            if (shareService != null) {
                ContactShareListener cShareListener = shareService.getContactShareListener();
                if (cShareListener != null) {
                     // The type is stored as ShareScene in the extras, creating the map if absent,
                     // so the contact listener receives the type that started the share.
                     HashMap<String, Object> extras = mShareContent.getExtraInfo();  // save the share type
                     if (extras == null) {
                         extras = new HashMap<String, Object>();
                     }
                     extras.put("ShareScene", mShareType);
                     mShareContent.setExtraInfo(extras);
                     cShareListener.shareMessage(mShareContent);
                     
                } else {
                    // Without a contact listener, types 1024 and 16384 pass 0 as the last
                    // ContactApi argument and 2048 passes 1.
                    if (mShareType == 1024 || mShareType == 16384) {
                        new ContactApi().share(context, mShareContent, shareListener, mShareType, 0);
                    } else if (mShareType == 2048  || mShareType == 16384) {
                        new ContactApi().share(context, mShareContent, shareListener, mShareType, 1);
                    }
                }
            }
           
            break;
        }
        
        case 4096:
            
            LoggerUtils.logShare(4096, biz);
            applyDefaultContent(mShareContent);
            new DingDingApi().share(context, mShareContent, shareListener, mShareType);
            break;
            
        case 8192:
            
            // Errors from the group listener are logged and swallowed, and this branch sends no
            // result to shareListener.
            try {
                LoggerUtils.logShare(8192, biz);
                ShareService shareGroupService = (ShareService) LauncherApplicationAgent.getInstance()
                        .getMicroApplicationContext().getExtServiceByInterface(ShareService.class.getName());
                if (shareGroupService != null) {
                    GroupShareListener groupShare = shareGroupService.getGroupShareListener();
                    if (groupShare != null) {
                        groupShare.shareMessage(mShareContent);
                    }
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("share", e);
            }
            break;

        case 32: {
            LoggerUtils.logShare(32, biz);
            String url = mShareContent.getUrl();

            // Below API 11 the older text clipboard is used, and from 11 on a plain-text ClipData
            // labelled "Copied Text"; completion is reported before the toast is shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getMicroApplicationContext()
                        .getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(url);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getMicroApplicationContext()
                        .getApplicationContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", url);
                clipboard.setPrimaryClip(clip);
            }
            if (shareListener != null) {
                shareListener.onComplete(mShareType);
            }
            Toast.makeText(getMicroApplicationContext().getApplicationContext(), R.string.link_copy_success, Toast.LENGTH_SHORT).show();
            break;
        }

        // 65535 opens the URL with a view intent; success reports type 0, and any exception from
        // parsing the URL or starting the activity is logged and reported as -1 with the wrapped
        // exception.
        case 65535:

            try {
                String url = mShareContent.getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                getMicroApplicationContext().startActivity(ShareAssistApp.this, intent);
                if (shareListener != null) {
                    shareListener.onComplete(0);
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("ShareAssistApp", e);
                if (shareListener != null) {
                    shareListener.onException(-1, new ShareException(e));
                }
            }

            break;

        case 4:
            

            LoggerUtils.logShare(4, biz);
            // When WbSdk reports the app installed, sharing runs through WeiboCallbackActivity
            // started from the top activity; otherwise the content goes to WeiboEditActivity.
            if (WbSdk.isWbInstall(getMicroApplicationContext().getApplicationContext())) {
                applyDefaultContent(mShareContent);
                if (topActivity != null) {
                    Intent intent = new Intent(topActivity, WeiboCallbackActivity.class);
                    intent.putExtra("shareType", mShareType);
                    intent.putExtra("biz", biz);
                    intent.putExtra("ShareContent", mShareContent);
                    topActivity.startActivity(intent);
                }
            } else {

                //capture image to localimage url
                byte[] image = mShareContent.getImage();
                // The bytes are written to a cache file unless a local image path already exists,
                // and are cleared in both cases, so the intent carries a path instead of bytes; a
                // failed save leaves the path null.
                if (image != null) {
                    if (TextUtils.isEmpty(mShareContent.getLocalImageUrl())) {
                        String filePath = saveImageToCache(LauncherApplicationAgent.getInstance().getApplicationContext(), image);
                        mShareContent.setLocalImageUrl(filePath);
                    }
                    mShareContent.setImage(null);
                }
                Intent intent = new Intent(getMicroApplicationContext().getApplicationContext(), WeiboEditActivity.class);
                intent.putExtra("share_content", mShareContent);
                getMicroApplicationContext().startActivity(this, intent);
            }
            break;

        case 256:

            LoggerUtils.logShare(256, biz);
            applyDefaultContent(mShareContent);
            if (topActivity != null) {
                // Types 256 and 512 start the same activity and differ only in the shareType
                // extra.
                Intent intent = new Intent(topActivity, QQCallbackActivity.class);
                intent.putExtra("shareType", mShareType);
                intent.putExtra("biz", biz);
                intent.putExtra("ShareContent", mShareContent);
                topActivity.startActivity(intent);
            }
            break;

        case 512:

            LoggerUtils.logShare(512, biz);
            applyDefaultContent(mShareContent);
            if (topActivity != null) {
                Intent intent = new Intent(topActivity, QQCallbackActivity.class);
                intent.putExtra("shareType", mShareType);
                intent.putExtra("biz", biz);
                intent.putExtra("ShareContent", mShareContent);
                topActivity.startActivity(intent);
            }
            break;

        }
        
        // Ends this app once no top activity remains; branches that return early skip this check.
        if (getTopActivity() == null) {
            destroy(null);
        }

    }


    /**
     * Mutates the given content in place: a null or empty URL becomes a fixed default link, and a
     * null or empty title becomes a fixed default title.
     */
    private static void applyDefaultContent(ShareContent mShareContent) {

        if (mShareContent.getUrl() == null || mShareContent.getUrl().length() <= 0) {
            mShareContent.setUrl("https://share-portal.example/share/index.htm");
        }
        if (mShareContent.getTitle() == null || mShareContent.getTitle().length() <= 0) {
            mShareContent.setTitle("分享一下");
        }

    }
    
    private void loadShareListener() {

        ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());

        if (shareService != null) {
            shareListener = shareService.getShareActionListener();
        }

    }
    
    
    /**
     * Returns null for null or empty bytes and for any failure while writing.
     */
    private static String saveImageToCache(Context context, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            LoggerFactory.getTraceLogger().debug("share", "bytes == null || bytes.length == 0");
            return null;
        }

        String filePath = null;
        try {
            File dir;
            // Uses the external cache when external storage is mounted, building the app's cache
            // path by hand before API 8, and the internal cache directory otherwise.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = context.getExternalCacheDir();
                } else {
                    dir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getApplicationInfo().packageName + "/cache/");
                }
            } else {
                dir = context.getCacheDir();
            }

            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Each file is named by the current millisecond, so a save at millis 12345 writes
            // 12345.jpg, and two saves in the same millisecond write to the same file.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            file.createNewFile();
            OutputStream os = new FileOutputStream(file);
            try {
                os.write(bytes);
            } finally {
                os.close();
            }
            filePath = file.getAbsolutePath();
            // Recorded only after a successful write, so the preference names the newest saved
            // file.
            saveTempFilePath(context, filePath);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug("share", e.toString());
            filePath = null;
        }

        return filePath;
    }
    
    /**
     * Tracks a single temp file: deletes the file at the previously stored path if it still
     * exists, then stores the new path with a synchronous commit.
     */
    private static void saveTempFilePath(Context context, String path) {
        SharedPreferences sharedPref = context.getSharedPreferences("share_temp_file", Context.MODE_PRIVATE);
        String savedPath = sharedPref.getString("path", null);

        if (savedPath != null) {
            File file = new File(savedPath);
            if (file.exists()) {
                file.delete();
            }
        }
        sharedPref.edit().putString("path", path).commit();
    }
    
}
