package com.app.shanghai.metro.ui.activities.share;

import android.content.Context;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;

/**
 * Shares a content straight to one channel through the framework's share service, with no
 * channel picker (the screen shows its own share targets). The channel codes are the share
 * service's: 8 WeChat friends, 16 Moments, 4 Weibo, 256 QZone, 512 QQ, 4096 DingTalk, 16384 Alipay.
 */
public class ShareHelper {

    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void shareToWechat(Context context, ShareContent content) {
        share(content, 8);
    }

    public void shareToWechatMoments(Context context, ShareContent content) {
        share(content, 16);
    }

    public void shareToWeibo(Context context, ShareContent content) {
        share(content, 4);
    }

    public void shareToQZone(Context context, ShareContent content) {
        share(content, 256);
    }

    public void shareToQQ(Context context, ShareContent content) {
        share(content, 512);
    }

    public void shareToDingTalk(Context context, ShareContent content) {
        share(content, 4096);
    }

    public void shareToAlipay(Context context, ShareContent content) {
        share(content, 16384);
    }

    private void share(ShareContent content, int channel) {
        ShareService service = (ShareService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().getExtServiceByInterface(ShareService.class.getName());
        if (service != null) {
            service.silentShare(content, channel, context.getPackageName());
        }
    }
}
