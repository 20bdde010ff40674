/*
 * Turns the intent delivered to a receiving activity into a share result. receive builds the
 * IWXAPI once per helper, registers APP_ID, and handles the intent with a WeixinResponseCallback,
 * which calls handleShare and then finishes the activity.
 */
package com.alipay.android.shareassist;

import android.app.Activity;

import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.framework.service.ShareService.ShareActionListener;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信消息接收的帮助类。
 *
 */
public class WeixinResponseHelper {
    
    /**
     * Read only when a helper first builds its API, so it must be assigned before the first
     * receive call.
     */
    public static String APP_ID = "";

    /**
     * IWXAPI是第三方app和微信通信的openapi接口
     */
    private IWXAPI mApi;

    /**
     * 接收微信的消息。
     * 
     * @param activity
     *            activity
     */
    public void receive(Activity activity) {

        if (mApi == null) {

            mApi = WXAPIFactory.createWXAPI(activity, APP_ID);
            mApi.registerApp(APP_ID);

        }

        mApi.handleIntent(activity.getIntent(), new WeixinResponseCallback(this, activity));

    }

    final void handleShare(BaseResp resp) {
        
        ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        
        // Without the service or its listener, the response is dropped without any report.
        if (shareService == null) {
            return;
        }
        
        ShareActionListener shareListener = shareService.getShareActionListener();
        
        if (shareListener == null) {
            return;
        }

        // Every branch reports share type 8, whatever type started the share: 0 completes, -4
        // gives code 1002, -2 gives code 1001, and any other code gives 1003.
        switch (resp.errCode) {
            case 0:

                shareListener.onComplete(8);
                break;

            case -4:

                shareListener.onException(8, new ShareException("认证异常", 1002));
                break;

            case -2:

                shareListener.onException(8, new ShareException("取消", 1001));
                break;

            default:

                shareListener.onException(8, new ShareException("分享异常", 1003));
                break;
        }

    }

}
