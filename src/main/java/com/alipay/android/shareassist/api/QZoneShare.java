/*
 * Shares a link with title, summary and image to Qzone through the Tencent SDK. shareToQZone
 * builds a fresh Tencent and QzoneShare, fills a Bundle and hands it to doShare. doShare finds a
 * host Activity and starts the SDK share with a QZoneShareListener, which calls releaseQZoneShare
 * once the SDK reports back.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QZoneShare {
    public static String appId = "YOUR_QQ_APP_ID";
    public static Tencent tencent;
    private Context context;
    private QzoneShare qzoneShare;

    public final void shareToQZone(Context context, ShareContent shareContent) {
        // Any throwable, including one from a null shareContent or context, ends the call with no
        // log and no callback.
        try {
            this.context = context;
            // A new Tencent and QzoneShare replace any from an earlier call; doShare reads
            // qzoneShare and context from these fields.
            this.tencent = Tencent.createInstance(appId, this.context);
            qzoneShare = new QzoneShare(QZoneShare.tencent.getQQToken());
            final Bundle params = new Bundle();
            // The request type reuses QQShare's default-type constant.
            params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString("title", shareContent.getTitle());
            LoggerFactory.getTraceLogger().info("share", "6   "+shareContent.getUrl() + "   " + shareContent.getImgUrl() + "   " + shareContent.getLocalImageUrl());
            params.putString("summary", shareContent.getContent());
            if(shareContent.getUrl() != null) {
                params.putString("targetUrl", shareContent.getUrl());
            }
            // The SDK gets a list of image URLs. A null or empty imgUrl falls back to a fixed
            // image URL, so the list always has one entry.
            if(shareContent.getImgUrl() != null && !shareContent.getImgUrl().isEmpty()) {
                ArrayList<String> imgArray = new ArrayList<String>();
                imgArray.add(shareContent.getImgUrl());
                params.putStringArrayList("imageUrl", imgArray);
            } else {
                ArrayList<String> imgArray = new ArrayList<String>();
                imgArray.add("https://images.example/i/mobileapp/png/201410/3dIQjERc5F.png");
                params.putStringArrayList("imageUrl", imgArray);
            }
            doShare(params);
        } catch (Throwable e){

        }
    }

    /**
     * Called by QZoneShareListener after any outcome; the null check lets it run more than once.
     */
    final void releaseQZoneShare() {
        if (qzoneShare != null) {
            qzoneShare.releaseResource();
            qzoneShare = null;
        }
    }

    /**
     * 分享接口
     */
    private void doShare(Bundle params) {

        // Same Activity lookup as QQShareApi.doShare: the stored context's base Activity first,
        // then the framework's top Activity. With neither, the share is dropped after a log line.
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
        if (topContent == null) {
            LoggerFactory.getTraceLogger().debug("share", "topContent == null");
            return;
        }

        try {
            qzoneShare.shareToQzone(topContent, params, new QZoneShareListener(this));
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("qqzone", e);
        }
    }
}
