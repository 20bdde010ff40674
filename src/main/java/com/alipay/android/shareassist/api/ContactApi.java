/*
 * Sends a share request to the ZFB app through the share SDK, after checking that the app is
 * installed and new enough for the chosen channel. share stores the listener, share type and SDK
 * handle in fields. It then runs its checks in order: installed, API support for channel 0,
 * version code 84 or above for channel 1, and non-null content. The first failure is reported
 * through the listener's onException. When every check passes, dispatchShare picks a builder by
 * content type, and each builder wraps its payload in an APMediaMessage, tags the request with a
 * time-based transaction id and a scene taken from the channel, then sends it.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.R;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APStockObject;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import java.util.HashMap;

/**
 * 分享到支付宝接口
 */
public class ContactApi {

    /**
     * Passed to APAPIFactory.createZFBApi on every share call; being static, a value set here
     * applies to every instance.
     */
    public static String appId = "";

    /**
     * Stored by share for its own failure callbacks; the builders below never call it, so a sent
     * request produces no listener callback from this class.
     */
    private ShareService.ShareActionListener mShareListener;

    /**
     * Recreated at the start of each share call and read by the builders, so they only work after
     * share has set it.
     */
    private IAPApi api;

    private int shareType;

    /**
     * alipayChannel selects both the checks and req.scene: 0 needs isZFBSupportAPI, 1 needs
     * version code 84 or more, and any other value skips both checks and leaves scene at its
     * default. Example: channel 1 with version code 83 shows the too-old toast (when isNeedToast
     * allows) and calls onException without sending.
     */
    public final void share(Context context, ShareContent shareContent, ShareService.ShareActionListener shareListener, int shareType,
                            int alipayChannel) {
        this.shareType = shareType;
        this.mShareListener = shareListener;

        api = APAPIFactory.createZFBApi(context, appId);

        boolean isInstalled = api.isZFBAppInstalled();
        LoggerFactory.getTraceLogger().info("share", "isZFBInstalled = " + isInstalled);
        if (!isInstalled) {
            if (ShareIsNeedToast.isNeedToast(shareContent)) {
                Toast.makeText(context, "分享失败，请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
            }
            if (this.mShareListener != null) {
                // Not-installed failures carry code 40501 and a localized message; the other
                // failures below use a bare ShareException.
                this.mShareListener.onException(this.shareType, new ShareException(context.getResources().getString(R.string.share_uninstall), 40501));
            }
        } else {
            boolean isSupportApi = api.isZFBSupportAPI();
            LoggerFactory.getTraceLogger().info("share", "isZFBSupportApi = " + isSupportApi);
            if ((alipayChannel == 0) && (!isSupportApi)) {
                if (ShareIsNeedToast.isNeedToast(shareContent)) {
                    Toast.makeText(context, "分享失败，支付宝客户端版本过低", Toast.LENGTH_SHORT).show();
                }
                if (mShareListener != null) {
                    mShareListener.onException(this.shareType, new ShareException());
                }
            } else {

                boolean isSupportLife = false;
                if (api.isZFBAppInstalled()) {
                    if (api.getZFBVersionCode() >= 84) {//生活圈版本号》=84
                        isSupportLife = true;
                    }
                }
                LoggerFactory.getTraceLogger().info("share", "isZFBSupportLife = " + isSupportLife);
                if ((alipayChannel == 1) && (!isSupportLife)) {
                    if (ShareIsNeedToast.isNeedToast(shareContent)) {
                        Toast.makeText(context, "分享失败，支付宝客户端版本过低", Toast.LENGTH_SHORT).show();
                    }
                    if (mShareListener != null) {
                        mShareListener.onException(this.shareType, new ShareException());
                    }

                } else {
                    // shareContent is first null-checked here, after the install and version
                    // branches have already passed it to ShareIsNeedToast.
                    if (shareContent == null) {
                        LoggerFactory.getTraceLogger().info("share", "shareParams == null");
                        if (mShareListener != null) {
                            mShareListener.onException(this.shareType, new ShareException());
                        }
                    } else {
                        dispatchShare(shareContent, alipayChannel);
                    }
                }
            }
        }
    }

    private void dispatchShare(ShareContent shareContent, int alipayChannel) {
        // Type matching is case-sensitive; a null or unrecognised type such as "text" sends
        // nothing and calls no listener method.
        String contentType = shareContent.getContentType();
        if (contentType == null) {
            LoggerFactory.getTraceLogger().debug("share", "ContentType() == null");
        } else if (contentType.equals("url")) {
            shareWebPage(shareContent, alipayChannel);
            LoggerFactory.getTraceLogger().debug("share", "share url");
        } else {

            if (contentType.equals("stock")) {
                shareStock(shareContent, alipayChannel);
                LoggerFactory.getTraceLogger().debug("share", "share stock");

            } else if ((contentType.equals("image")) || (contentType.equals("image_byte"))) {
                shareImage(shareContent, alipayChannel);
                LoggerFactory.getTraceLogger().debug("share", "share image");
            }
        }
    }

    private void shareImage(ShareContent shareContent, int alipayChannel) {
        byte[] imageData = shareContent.getImage();
        APImageObject imageObject = null;
        // When imageData is null the request below is still sent, with a null mediaObject; bytes
        // that fail to decode give APImageObject a null bitmap.
        if (imageData != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            imageObject = new APImageObject(bitmap);
            if (bitmap != null) {
                // The bitmap is recycled as soon as APImageObject has been constructed from it,
                // the same order DingDingApi uses for DDImageMessage.
                bitmap.recycle();
            }
        }
        APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.mediaObject = imageObject;

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;
        req.transaction = generateReqId("image");
        // Only channels 0 and 1 set scene; the same mapping repeats in every builder.
        if (alipayChannel == 1) {
            req.scene = 1;
        } else if (alipayChannel == 0) {
            req.scene = 0;
        }
        api.sendReq(req);
    }


    private void shareWebPage(ShareContent shareContent, int alipayChannel) {
        APWebPageObject webPageObject = new APWebPageObject();
        // Fields are copied without null checks, so absent values reach the SDK as null; icon URL
        // and image bytes both go on the message as thumbnail fields.
        webPageObject.webpageUrl = shareContent.getUrl();

        APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.title = shareContent.getTitle();
        mediaMessage.description = shareContent.getContent();
        mediaMessage.mediaObject = webPageObject;
        mediaMessage.thumbUrl = shareContent.getIconUrl();
        mediaMessage.thumbData = shareContent.getImage();
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;
        req.transaction = generateReqId("webpage");
        if (alipayChannel == 1) {
            req.scene = 1;
        } else if (alipayChannel == 0) {
            req.scene = 0;
        }

        this.api.sendReq(req);
    }

    private void shareStock(ShareContent shareContent, int alipayChannel) {
        // Raw map: each value is cast on read, so stockName through stockPriceChangeRatio must be
        // Strings and status an Integer.
        HashMap info = shareContent.getExtraInfo();
        if (info == null) {
            LoggerFactory.getTraceLogger().debug("share", "info == null");
        } else {
            try {
                APStockObject stockObject = new APStockObject();
                if (info.get("stockName") != null) {
                    stockObject.a = ((String) info.get("stockName"));
                }
                if (info.get("stockCode") != null) {
                    stockObject.b = ((String) info.get("stockCode"));
                }
                if (info.get("stockPrice") != null) {
                    stockObject.c = ((String) info.get("stockPrice"));
                }
                if (info.get("stockPriceChange") != null) {
                    stockObject.d = ((String) info.get("stockPriceChange"));
                }
                if (info.get("stockPriceChangeRatio") != null) {
                    stockObject.e = ((String) info.get("stockPriceChangeRatio"));
                }

                // A value of the wrong type throws ClassCastException, which the catch below logs;
                // nothing is sent and the listener is not told.
                if (info.get("status") != null) {
                    stockObject.h = (Integer) info.get("status");
                }

                // The share URL goes onto the stock object, while icon URL and image bytes become
                // the message thumbnail.
                stockObject.f = shareContent.getUrl();

                APMediaMessage mediaMessage = new APMediaMessage();
                mediaMessage.mediaObject = stockObject;
                mediaMessage.thumbUrl = shareContent.getIconUrl();
                mediaMessage.thumbData = shareContent.getImage();
                SendMessageToZFB.Req req = new SendMessageToZFB.Req();
                req.message = mediaMessage;
                req.transaction = generateReqId("stock");
                if (alipayChannel == 1) {
                    req.scene = 1;
                } else if (alipayChannel == 0) {
                    req.scene = 0;
                }

                this.api.sendReq(req);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("share", e.toString());
            }
        }

    }

    /**
     * Appends the current epoch milliseconds to the content kind, so two requests of one kind in
     * the same millisecond get the same id.
     */
    private static String generateReqId(String type) {
        return type + System.currentTimeMillis();
    }
}
