/*
 * Shares text, a title, a link and an optional image through the Sina Weibo SDK's WbShareHandler.
 * shareToWeibo checks that there is content and that the context wraps an Activity, and reports
 * failures with code 4 to the callback. It then installs the SDK, registers a handler on that
 * Activity and sends one WeiboMultiMessage. A decoded Bitmap is kept in a field between calls and
 * recycled before the next decode or when recycleBitmap is called.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService.ShareActionListener;
import com.alipay.mobile.share.R;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WeiboNativeApi {
    /**
     * Values passed to AuthInfo on each share; being public static, they are read at call time.
     */
    public static String appKey = "YOUR_WEIBO_APP_KEY";
    public static String redirectUrl = "https://redirect.example/";
    public static String scope = "";

    private AuthInfo authInfo;

    /**
     * 微博分享的接口实现类
     */
    private WbShareHandler shareHandler;

    private Bitmap bitmap;

    public final void shareToWeibo(Context context, ShareContent shareParams, ShareActionListener callback) {

        // The context is checked only after the parameters pass, so at most one error is reported
        // per call.
        if (checkShareParams(shareParams, callback) && checkContext(context, callback)) {
            // checkContext has already confirmed that the base context is an Activity.
            Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();

            authInfo = new AuthInfo(context, appKey, redirectUrl, scope);
            WbSdk.install(context, authInfo);

            shareHandler = new WbShareHandler(activity);
            shareHandler.registerApp();

            String shareTxt = shareParams.getContent();
            if (shareParams.getUrl() != null && shareTxt != null) {
                shareTxt += shareParams.getUrl();
            }

            // Frees the previous share's bitmap before a new one may be decoded. With no image
            // bytes the field stays null and no image object is sent.
            recycleBitmap();
            if (shareParams.getImage() != null) {
                byte[] data = shareParams.getImage();
                // decodeByteArray yields null for undecodable bytes, which also leaves the message
                // text-only.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }

            sendMultiMessage(shareParams.getTitle(), shareTxt, shareParams.getUrl(), bitmap);

        }
    }

    /**
     * 检查分享参数
     * */
    private static boolean checkShareParams(ShareContent shareParams, ShareActionListener callback) {

        if (shareParams == null) {
            if (callback != null) {
                callback.onException(4, new ShareException("微博分享异常，分享参数为空"));
            }
            return false;
        }

        String shareTxt = shareParams.getContent();
        if (shareParams.getUrl() != null && shareTxt != null) {
            shareTxt += shareParams.getUrl();
        }

        if (TextUtils.isEmpty(shareTxt)) {
            if (callback != null) {
                callback.onException(4, new ShareException("微博分享异常，分享内容为空"));
            }
            return false;
        }

        return true;
    }

    /**
     * 检查context
     * */
    private static boolean checkContext(Context context, ShareActionListener callback) {

        if (!(context instanceof ContextWrapper)) {
            if (callback != null) {
                callback.onException(4, new ShareException("微博分享异常，类型非法，context不为ContextWrapper"));
            }
            return false;
        }

        if (!(((ContextWrapper) context).getBaseContext() instanceof Activity)) {
            if (callback != null) {
                callback.onException(4, new ShareException("微博分享异常，类型非法，context不为Activity"));
            }
            return false;
        }

        return true;
    }

    /**
     * The text object always carries title, text and action URL; the image object is added only
     * for a non-null bitmap.
     */
    private void sendMultiMessage(String shareTitle, String shareTxt, String url, Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        textObject.text = shareTxt;
        textObject.title = shareTitle;
        textObject.actionUrl = url;
        weiboMessage.textObject = textObject;

        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
        }

        // 这里设置自己需要定制的布局
        shareHandler.setProgressId(R.layout.activity_transparent);
        shareHandler.shareMessage(weiboMessage, true);

    }

    /**
     * Public so callers outside the class can free the last shared bitmap once the share is over.
     */
    public final void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
