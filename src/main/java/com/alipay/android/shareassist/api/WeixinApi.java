/*
 * Sends a web page or image message to WeChat, either to a chat or to the timeline. share stores
 * the callback and share type, then shareWithWeixin checks that WeChat is installed and supports
 * the API, reporting failures through a toast and the callback. When only an image URL is given,
 * the image is loaded asynchronously through ImageLoaderService with a WeixinShareImageListener.
 * Otherwise prepareAndSend fills in a default thumbnail and sends the request straight away.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService.ShareActionListener;
import com.alipay.mobile.framework.service.common.ImageLoaderService;
import com.alipay.mobile.share.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class WeixinApi {

    /**
     * Read on each share by WXAPIFactory and registerApp.
     */
    public static String appId = "";
    public static String appSecret = "";
    /**
     * Content type that selects an image message; any other value sends a web page.
     */
    public static String imageContentType = "image";

    /**
     * Set by share and read by shareWithWeixin for failure reports; each call overwrites them.
     */
    private ShareActionListener shareCallback;
    private int shareType;

    public final void share(Context context, ShareContent shareParams, boolean toTimeLine, ShareActionListener callback, int ShareType) {
        this.shareType = ShareType;
        this.shareCallback = callback;
        shareWithWeixin(context, shareParams, toTimeLine);
    }

    private void shareWithWeixin(Context context, ShareContent shareParams, boolean toTimeLine) {
        IWXAPI wechat = WXAPIFactory.createWXAPI(context, appId);
        wechat.registerApp(appId);
        // Each failure shows a toast only when ShareIsNeedToast allows it, and reports through the
        // callback if one was given. The missing-app case carries 40501 in its ShareException.
        if (!wechat.isWXAppInstalled()) {
            if(ShareIsNeedToast.isNeedToast(shareParams)){
                Toast.makeText(context, R.string.weixin_not_install, Toast.LENGTH_SHORT).show();
            }
            if (shareCallback != null) {
                shareCallback.onException(shareType, new ShareException(context.getResources().getString(R.string.share_uninstall), 40501));
            }
            return;
        } else if (!wechat.isWXAppSupportAPI()) {
            if(ShareIsNeedToast.isNeedToast(shareParams)){
                Toast.makeText(context, R.string.weixin_not_support_api, Toast.LENGTH_SHORT).show();
            }
            if (shareCallback != null) {
                shareCallback.onException(shareType, new ShareException());
            }
            return;
        }

        byte[] thumData = shareParams.getImage();
        String imgUrl = shareParams.getImgUrl();

        // Bytes take priority over a URL; the async path runs only when bytes are absent and
        // imgUrl is non-empty. An exception from the service lookup or startLoad is dropped, and
        // nothing is sent.
        if (thumData == null && !TextUtils.isEmpty(imgUrl)) {
            try {

                ImageLoaderService imageLoader = (ImageLoaderService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ImageLoaderService.class.getName());
                WeixinShareImageListener imageListener = new WeixinShareImageListener(this, shareParams, context, wechat, toTimeLine);
                imageLoader.startLoad("BANK_ICON", null, imgUrl, imageListener, -1, -1);

            } catch (Exception e) {

            }
        } else {
            prepareAndSend(context, wechat, shareParams, toTimeLine);
        }
    }

    /**
     * Sets shareParams' image when it has none, so the same object carries the fallback
     * afterwards. A byte[] under default_icon in extraInfo is preferred; otherwise the bundled
     * def_share_icon is encoded as PNG.
     */
    static void prepareAndSend(Context context, IWXAPI wechat, ShareContent shareParams, boolean toTimeLine) {
        // 没有图片时使用默认图标
        if (shareParams.getImage() == null) {
            if (shareParams.getExtraInfo() != null && shareParams.getExtraInfo().containsKey("default_icon") && shareParams.getExtraInfo().get("default_icon") instanceof byte[]) {
                shareParams.setImage((byte[]) shareParams.getExtraInfo().get("default_icon"));
            } else {
                shareParams.setImage(defaultShareIcon(context));
            }
        }

        String contentType = shareParams.getContentType();
        // A null or empty content type sends a web page.
        if (!TextUtils.isEmpty(contentType) && imageContentType.equals(contentType)) {
            sendImageMessage(wechat, shareParams, toTimeLine);
        } else {
            sendWebpageMessage(wechat, shareParams, toTimeLine);
        }
    }

    /**
     * Sends the full image bytes plus imgUrl as the image path. A thumbnail is attached only when
     * extraInfo holds a non-null thumbData; a value that is not a byte[] fails the cast, is
     * ignored and leaves no thumbnail.
     */
    private static void sendImageMessage(IWXAPI wechat, ShareContent shareParams, boolean toTimeLine) {
        WXImageObject imageObj = new WXImageObject();
        imageObj.imageData = shareParams.getImage();
        imageObj.imagePath = shareParams.getImgUrl();
        WXMediaMessage msg = new WXMediaMessage(imageObj);
        msg.title = shareParams.getTitle();
        msg.description = shareParams.getContent();
        if (shareParams.getExtraInfo() != null) {
            Object thumbData = shareParams.getExtraInfo().get("thumbData");
            if (thumbData != null) {
                try {
                    msg.thumbData = (byte[]) thumbData;
                } catch (Exception e) {
                }
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = toTimeLine ? 1 : 0;
        wechat.sendReq(req);
    }

    private static void sendWebpageMessage(IWXAPI wechat, ShareContent shareParams, boolean toTimeLine) {
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareParams.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareParams.getTitle();
        msg.description = shareParams.getContent();
        // The thumbnail is the image that prepareAndSend made sure was set.
        msg.thumbData = shareParams.getImage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = toTimeLine ? 1 : 0;
        wechat.sendReq(req);
    }


    /**
     * Decodes the bundled default icon and re-encodes it as PNG; PNG is lossless, so the quality
     * value 100 has no effect.
     */
    private static byte[] defaultShareIcon(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.def_share_icon);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Tags the request with the type followed by the current time in milliseconds, e.g. "webpage"
     * then a run of digits.
     */
    private static String buildTransaction(final String type) {
        return type + System.currentTimeMillis();
    }
}
