package com.alipay.mobile.framework.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alipay.mobile.common.share.AuthWeiboListener;
import com.alipay.mobile.common.share.ContactShareListener;
import com.alipay.mobile.common.share.GetWeixinUserPicListener;
import com.alipay.mobile.common.share.GroupShareListener;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.common.share.ShareTokenListener;
import com.alipay.mobile.common.share.TencentFilterListener;
import com.alipay.mobile.common.share.GetWeiboUserPicListener;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the share service's interface (its implementation is ShareServiceImpl).
 */
public abstract class ShareService extends ExternalService {
    /** Told how a share ended. */
    public interface ShareActionListener {
        void onComplete(int shareType);

        void onException(int shareType, ShareException e);
    }

    public abstract void setShareActionListener(ShareActionListener listener);

    public abstract ShareActionListener getShareActionListener();

    public abstract void AuthWeibo(AuthWeiboListener listener);

    public abstract AuthWeiboListener getAuthWeiboListener();

    public abstract void unRegisterAuthWeiboListener();

    public abstract void getWeiboUserPic(String uid, String token, int imgType, GetWeiboUserPicListener listener);

    public abstract void AuthWeixin();

    public abstract void getWeixinUserPic(String code);

    public abstract GetWeixinUserPicListener getWeixinUserPicListener();

    public abstract void setWeixinUserPicListener(GetWeixinUserPicListener listener);

    public abstract boolean shareMMFriendsByIntent(Activity shareActivity, Uri thumbnail, String webpageUrl);

    public abstract boolean shareMMTimelineByIntent(Activity shareActivity, Uri thumbnail, String webpageUrl);

    public abstract void initWeixin(String appId, String appSecret);

    public abstract void initLaiwang(String appKey, String appSecret);

    public abstract void initWeiBo(String appKey, String appSecret, String redirectUrl);

    public abstract void setAppName(String appName);

    public abstract void initQQ(String appKey);

    public abstract void initQZone(String appKey);

    public abstract void initAlipayContact(String appId);

    public abstract void initDingDing(String appKey);

    public abstract void setContactShareListener(ContactShareListener listener);

    public abstract ContactShareListener getContactShareListener();

    public abstract TencentFilterListener getTencentFilterListener();

    public abstract void setTencentFilterListener(TencentFilterListener listener);

    public abstract boolean isDingDingInstalled(Context context);

    public abstract boolean isDingDingSupported(Context context);

    public abstract boolean isChannelClientInstalled(int channel);

    public abstract ShareTokenListener getShareTokenListener();

    public abstract void setShareTokenListener(ShareTokenListener listener);

    public abstract GroupShareListener getGroupShareListener();

    public abstract void setGroupShareListener(GroupShareListener listener);

    public abstract void silentShare(ShareContent shareContent, int channel, String biz);
}
