/*
 * Shares ShareContent to the DD app through the DD share SDK. share keeps the context, listener
 * and share type in fields, builds a fresh SDK handle, and checks that the app is installed and
 * supports the API. It then routes by content type, ignoring case, to one builder per kind: text,
 * web page, image bytes, image URL, local image file or contact card. Each builder wraps its
 * payload in a DDMediaMessage inside a SendMessageToDD.Req and sends it with the handle created in
 * share, so the builders depend on share having run first. Install and support failures show a
 * toast and go to onException; any exception inside share is caught and logged.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.R;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDZhiFuBaoMesseage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import java.io.File;

/**
 * 钉钉兼容API
 *
 */
public class DingDingApi {

    public static final String TAG = DingDingApi.class.getSimpleName();

    /**
     * Passed with the context to DDShareApiFactory.createDDShareApi on each share call; static, so
     * every instance uses the same value.
     */
    public static String appKey = "YOUR_DINGTALK_APP_KEY";

    private IDDShareApi mIDDShareApi;

    private ShareService.ShareActionListener mShareListener;

    /**
     * Kept so shareLocalImage can show its missing-file toast.
     */
    Context context;

    private int shareType;

    /**
     * 分享
     */
    public final void share(Context context, ShareContent shareContent, ShareService.ShareActionListener shareListener, int shareType) {

        // Returns before touching the listener, so a null context or content produces no callback
        // at all.
        if (context == null || shareContent == null) {

            LoggerFactory.getTraceLogger().debug("share", "context == null || shareContent == null");
            return;
        }

        try {
            this.context = context;
            this.mShareListener = shareListener;
            this.shareType = shareType;

            mIDDShareApi = DDShareApiFactory.createDDShareApi(this.context, appKey, true);

            boolean isAppInstalled = this.mIDDShareApi.isDDAppInstalled();
            LoggerFactory.getTraceLogger().info(TAG, "ding ding app installed ?= " + isAppInstalled);
            if (!isAppInstalled) {
                // Unlike the ContactApi path, these toasts are shown without consulting
                // ShareIsNeedToast.
                Toast.makeText(context, R.string.dingding_not_install, Toast.LENGTH_SHORT).show();
                if (mShareListener != null) {
                    // Not installed maps to code 40501, matching ContactApi; the unsupported-API
                    // branch below uses a bare ShareException.
                    mShareListener.onException(this.shareType, new ShareException(context.getResources().getString(R.string.share_uninstall), 40501));
                }
                LoggerFactory.getTraceLogger().debug("share", "dingding not install");
            } else {

                boolean isCanShare = this.mIDDShareApi.isDDSupportAPI();
                LoggerFactory.getTraceLogger().info(TAG, "ding ding version supported ?= " + isCanShare);

                if (!isCanShare) {
                    Toast.makeText(context, R.string.dingding_not_support_api, Toast.LENGTH_SHORT).show();
                    if (mShareListener != null) {
                        mShareListener.onException(this.shareType, new ShareException());
                    }
                    LoggerFactory.getTraceLogger().debug("share", "dingding not support");
                } else {
                    String contentType = shareContent.getContentType();

                    // A null or unknown content type sends nothing and calls no listener method;
                    // this class never reports success to the listener.
                    if (contentType == null) {
                        LoggerFactory.getTraceLogger().debug("share", "contentType == null");
                    } else {

                        if (contentType.equalsIgnoreCase("text")) {
                            shareText(shareContent);
                            LoggerFactory.getTraceLogger().info(TAG, "share text");
                        } else if (contentType.equalsIgnoreCase("url")) {
                            shareWebPage(shareContent);
                            LoggerFactory.getTraceLogger().info(TAG, "share url");
                        } else if (contentType.equalsIgnoreCase("image_byte")) {
                            shareImageBytes(shareContent);
                            LoggerFactory.getTraceLogger().info(TAG, "share image_byte");
                        } else if (contentType.equalsIgnoreCase("image_url")) {
                            shareImageUrl(shareContent);
                            LoggerFactory.getTraceLogger().info(TAG, "share image_url");
                        } else if (contentType.equalsIgnoreCase("image_local")) {
                            shareLocalImage(shareContent);
                            LoggerFactory.getTraceLogger().info(TAG, "share image_local");
                        } else if (contentType.equalsIgnoreCase("contact")) {
                            shareContact(shareContent);
                            LoggerFactory.getTraceLogger().info(TAG, "share contact");
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Covers everything from SDK creation through sending; failures are only logged, and
            // the listener hears nothing.
            LoggerFactory.getTraceLogger().error(TAG, "share fsiled : " + e.toString());
        }
    }

    private void shareText(ShareContent shareContent) {
        String textContent = shareContent.getContent();
        // Only null is rejected; an empty string is still sent as a text message.
        if (textContent == null) {
            LoggerFactory.getTraceLogger().debug("share", "text == null");
            return;
        }

        DDTextMessage mediaObject = new DDTextMessage();
        mediaObject.mText = textContent;

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = mediaObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        this.mIDDShareApi.sendReq(req);
    }

    private void shareWebPage(ShareContent shareContent) {
        String url = shareContent.getUrl();
        if (url == null) {
            LoggerFactory.getTraceLogger().debug("share", "url == null");
            return;
        }

        DDWebpageMessage webPageObject = new DDWebpageMessage();
        webPageObject.mUrl = url;

        DDMediaMessage webMessage = new DDMediaMessage();
        webMessage.mMediaObject = webPageObject;
        String title = shareContent.getTitle();
        // Null title and content become empty strings before being set on the message, whereas a
        // null url has already stopped the share.
        if (title == null) {
            title = "";
        }
        webMessage.mTitle = title;

        String content = shareContent.getContent();
        if (content == null) {
            content = "";
        }
        webMessage.mContent = content;

        String mThumbUrl = shareContent.getImgUrl();
        webMessage.mThumbUrl = mThumbUrl;

        // Thumbnail precedence: a non-empty image URL wins, and only when it is null or empty are
        // the raw image bytes decoded; bytes that cannot be decoded hand setThumbImage a null
        // bitmap.
        if (TextUtils.isEmpty(mThumbUrl)) {
            byte[] img = shareContent.getImage();
            Bitmap bitmap;
            if (img != null) {

                bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                webMessage.setThumbImage(bitmap);

            }
        }

        SendMessageToDD.Req webReq = new SendMessageToDD.Req();
        webReq.mMediaMessage = webMessage;

        this.mIDDShareApi.sendReq(webReq);
    }

    /**
     * 分享二进制图像
     */
    private void shareImageBytes(ShareContent shareContent) {

        // A null byte array stops here with only a debug log; bytes that fail to decode still
        // produce a request built from a null bitmap.
        byte[] img = shareContent.getImage();
        if (img == null) {
            LoggerFactory.getTraceLogger().debug("share", "img == null");
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
        DDImageMessage imageObject = new DDImageMessage(bitmap);
        if (bitmap != null) {
            // The bitmap is recycled as soon as DDImageMessage has been constructed from it, the
            // same order ContactApi uses for APImageObject.
            bitmap.recycle();
        }

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        this.mIDDShareApi.sendReq(req);
    }

    /**
     * 分享网络链接图像
     */
    private void shareImageUrl(ShareContent shareContent) {
        String imgUrl = shareContent.getImgUrl();
        // Only null is rejected; an empty URL is still sent.
        if (imgUrl == null) {
            LoggerFactory.getTraceLogger().debug("share", "imgUrl == null");
            return;
        }

        DDImageMessage imageObject = new DDImageMessage();
        imageObject.mImageUrl = imgUrl;

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        this.mIDDShareApi.sendReq(req);
    }

    private void shareLocalImage(ShareContent shareContent) {

        String path = shareContent.getLocalImageUrl();
        if (path == null) {
            LoggerFactory.getTraceLogger().debug("share", "path == null");
            return;
        }

        File file = new File(path);
        // The file must exist at share time; otherwise a long toast shows the path and nothing is
        // sent, with no listener callback.
        if (!file.exists()) {
            String tip = "no pic";
            Toast.makeText(context, tip + " path = " + path, Toast.LENGTH_LONG).show();
            LoggerFactory.getTraceLogger().debug("share", tip + " path = " + path);
            return;
        }

        DDImageMessage imageBody = new DDImageMessage();
        imageBody.mImagePath = path;

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageBody;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        this.mIDDShareApi.sendReq(req);
    }

    /**
     * 分享名片
     */
    private void shareContact(ShareContent shareContent) {
        // Unlike shareWebPage, the URL is not null-checked here, so the card is sent even when the
        // URL is null.
        String url = shareContent.getUrl();
        DDZhiFuBaoMesseage messageBody = new DDZhiFuBaoMesseage();
        messageBody.mUrl = url;
        DDMediaMessage webMessage = new DDMediaMessage();
        webMessage.mMediaObject = messageBody;
        String title = shareContent.getTitle();
        if (title == null) {
            title = "";
        }
        webMessage.mTitle = title;

        String content = shareContent.getContent();
        if (content == null) {
            content = "";
        }
        webMessage.mContent = content;

        // Image bytes serve as the thumbnail only when present; there is no image-URL alternative
        // as in shareWebPage.
        byte[] img = shareContent.getImage();
        Bitmap bitmap;
        if (img != null) {
            bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
            webMessage.setThumbImage(bitmap);
        }

        SendMessageToDD.Req webReq = new SendMessageToDD.Req();
        webReq.mMediaMessage = webMessage;
        this.mIDDShareApi.sendReq(webReq);
    }

}
