/*
 * Implements the share service: it stores the listeners and third-party credentials that the share
 * components read, checks whether partner clients are installed, and routes share requests. In a
 * lite process, silentShare packs the request into a Message and sends it on the share channel.
 * The main process's request handler then replays it through silentShare there, and replies flow
 * back to the lite process's response handler. onCreate must run first so that these handlers
 * exist. The init methods write static fields, so their values are shared process-wide and must be
 * set before the matching auth or share call.
 */
package com.alipay.mobile.framework.service.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.shareassist.DefaultAlipayCallbackActivity;
import com.alipay.android.shareassist.WeixinResponseHelper;
import com.alipay.android.shareassist.api.ContactApi;
import com.alipay.android.shareassist.api.DingDingApi;
import com.alipay.android.shareassist.api.LaiwangApi;
import com.alipay.android.shareassist.api.QQShareApi;
import com.alipay.android.shareassist.api.QZoneShare;
import com.alipay.android.shareassist.api.WeiboNativeApi;
import com.alipay.android.shareassist.api.WeixinApi;
import com.alipay.android.shareassist.misc.AsyncWeiboRunner;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.misc.WeiboParameters;
import com.alipay.android.shareassist.misc.WeixinApiRequest;
import com.alipay.android.shareassist.ui.WeiboAuthActivity;
import com.alipay.android.shareassist.utils.WeixinHelper;
import com.alipay.auth.AuthWeiboActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.AuthWeiboListener;
import com.alipay.mobile.common.share.ContactShareListener;
import com.alipay.mobile.common.share.GetWeiboUserPicListener;
import com.alipay.mobile.common.share.GetWeixinUserPicListener;
import com.alipay.mobile.common.share.GroupShareListener;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.common.share.ShareTokenListener;
import com.alipay.mobile.common.share.TencentFilterListener;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.AppLoadException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.liteprocess.LiteProcessApi;
import com.alipay.mobile.liteprocess.ipc.IpcMsgClient;
import com.alipay.mobile.liteprocess.ipc.IpcMsgServer;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareServiceImpl extends ShareService {

	private final String tag = "ShareServiceImpl";
	/**
	 * This field is package-visible so the IPC handlers can read it. Only one action listener is
	 * held at a time, and each set call replaces it.
	 */
	ShareActionListener shareActionListener = null;
	private AuthWeiboListener authWeiboListener = null;
	private GetWeixinUserPicListener weixinUserPicListener = null;
	private ContactShareListener contactShareListener = null;
	private TencentFilterListener tencentFilterListener = null;
	private ShareTokenListener shareTokenListener = null;
	private GroupShareListener groupShareListener = null;
	private IDDShareApi ddShareApi = null;
	/**
	 * Names both the handler thread and the IPC channel; the request and reply paths use this same
	 * value.
	 */
	String channel = "share";

	@Override
	protected void onCreate(Bundle bundle) {
		// A dedicated thread gives the IPC handlers their own looper, so incoming messages are
		// handled off the caller's thread.
		HandlerThread ht = new HandlerThread(channel);
		ht.start();

		try {

			// A lite process gets the response handler and the main process gets the request
			// handler. In any other process the thread still starts but nothing is registered.
			// Registration errors are only logged.
			if (LiteProcessApi.isLiteProcess()) {
				IpcMsgClient.registerRspBizHandler(channel,
						new ShareIpcResponseHandler(this, ht.getLooper()));
			} else if (LiteProcessApi.isMainProcess()) {
				IpcMsgServer.registerReqBizHandler(channel,
						new ShareIpcRequestHandler(this, ht.getLooper()));
			}
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().info("share",
					Log.getStackTraceString(e));
		}
	}

	@Override
	protected void onDestroy(Bundle bundle) {

	}

	/**
	 * 获取当前顶层Activity作为Context
	 */
	private static Context getTopActivityContext() {
		// Callers such as AuthWeibo dereference the result, so a top activity must exist when they
		// run.
		Context accountActitity = (Context) LauncherApplicationAgent
				.getInstance().getMicroApplicationContext()
				.getTopActivity().get();
		Log.i("ShareServiceImpl", "TopActivity is:" + accountActitity);
		return accountActitity;
	}

	@Override
	public void setShareActionListener(ShareActionListener listener) {
		shareActionListener = listener;
	}

	@Override
	public ShareActionListener getShareActionListener() {
		return shareActionListener;
	}

	/**
	 * 授权微博
	 */
	@Override
	public void AuthWeibo(AuthWeiboListener listener) {
		authWeiboListener = listener;
		// The token is filled from the cached preferences. With no cache, the defaults (an empty
		// token and zero expiry) are what isSessionValid judges.
		Oauth2AccessToken mWeiboToken = new Oauth2AccessToken();
		// 从本地缓存数据取授权信息，如果有效，则不需要再授权一次。
		SharedPreferences sp = getTopActivityContext().getSharedPreferences(
				"weibo_auth_setting",
				Context.MODE_PRIVATE);
		String accessToken = null;
		String uid = null;
		if (sp != null) {
			accessToken = sp.getString("access_token", "");
			mWeiboToken.setToken(accessToken);
			mWeiboToken.setExpiresTime(sp.getLong("expires_in", 0L));
			mWeiboToken.setRefreshToken(sp.getString("refresh_token", ""));
			uid = sp.getString("uid", "");
			mWeiboToken.setUid(uid);

		}

		// A valid cached session answers the listener at once with the cached uid and token.
		// Otherwise the auth activity is launched in the top running app, and the stored listener
		// is left for that flow to read through getAuthWeiboListener.
		if (mWeiboToken.isSessionValid()) {
			if (listener != null) {
				listener.onSuccess(uid, accessToken);
			}
		} else {
			getMicroApplicationContext().startActivity(
					getMicroApplicationContext().findTopRunningApp(),
					AuthWeiboActivity.class.getName());
		}

	}

	@Override
	public AuthWeiboListener getAuthWeiboListener() {
		return authWeiboListener;
	}

	/**
	 * 解除listener的绑定
	 */
	@Override
	public void unRegisterAuthWeiboListener() {
		authWeiboListener = null;

	}

	@Override
	public void getWeiboUserPic(String uid, String token, int imgType,
			GetWeiboUserPicListener listener) {
		// With no listener there is nobody to report to, so the request is dropped without a
		// network call.
		if (listener == null) {
			return;
		}
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
			listener.onFail();
			return;
		}
		WeiboParameters params = new WeiboParameters();
		params.addParam("uid", uid);
		params.addParam("access_token", token);
		// The request runs asynchronously, and WeiboUserPicRequestListener picks the picture field
		// by imgType when the response arrives.
		AsyncWeiboRunner.execute(
				"https://api.weibo.com/2/users/show.json", params,
				"GET", new WeiboUserPicRequestListener(this, imgType, listener));

	}

	/**
	 * 微信认证
	 */
	@Override
	public void AuthWeixin() {
		// This reads WeixinApi.appId, so initWeixin must have run first. The request is only sent
		// here; its answer arrives elsewhere.
		IWXAPI api = WXAPIFactory.createWXAPI(getTopActivityContext(),
				WeixinApi.appId);
		api.registerApp(WeixinApi.appId);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "12345";
		api.sendReq(req);

	}

	@Override
	public void getWeixinUserPic(String code) {
		// The listener is captured at this moment, so setWeixinUserPicListener must be called
		// before this method.
		new WeixinApiRequest(code, weixinUserPicListener).start();

	}

	@Override
	public GetWeixinUserPicListener getWeixinUserPicListener() {

		return weixinUserPicListener;
	}

	@Override
	public void setWeixinUserPicListener(GetWeixinUserPicListener listener) {
		this.weixinUserPicListener = listener;
	}

	@Override
	public boolean shareMMFriendsByIntent(Activity shareActivity,
			Uri thumbnail, String webpageUrl) {
		if (shareActivity == null) {
			return false;
		}
		WeixinHelper helper = new WeixinHelper(shareActivity);
		return helper.shareToFriends(thumbnail, webpageUrl);
	}

	@Override
	public boolean shareMMTimelineByIntent(Activity shareActivity,
			Uri thumbnail, String webpageUrl) {
		if (shareActivity == null) {
			return false;
		}
		WeixinHelper helper = new WeixinHelper(shareActivity);
		return helper.shareToTimeline(thumbnail, webpageUrl);
	}

	@Override
	public void initWeixin(String appId, String appSecret) {
		// AuthWeixin and isChannelClientInstalled read WeixinApi.appId, so this must run before
		// them. A later call replaces the values for the whole process.
		WeixinApi.appId = appId;
		WeixinApi.appSecret = appSecret;

		WeixinResponseHelper.APP_ID = appId;

	}

	@Override
	public void initLaiwang(String appKey, String appSecret) {
		LaiwangApi.appSecret = appSecret;
		LaiwangApi.appId = appKey;
	}

	@Override
	public void initWeiBo(String appKey, String appSecret, String redirectUrl) {
		WeiboAuthActivity.APP_KEY = appKey;
		WeiboAuthActivity.APP_SECRET = appSecret;
		WeiboAuthActivity.REDIRECT_URL = redirectUrl;
		WeiboNativeApi.appKey = appKey;
		WeiboNativeApi.redirectUrl = redirectUrl;
	}

	@Override
	public void setAppName(String appName) {
		ShareConstant.APP_NAME = appName;
	}

	@Override
	public void initQQ(String appKey) {
		QQShareApi.appId = appKey;
	}

	@Override
	public void initQZone(String appKey) {
		QZoneShare.appId = appKey;
	}

	@Override
	public void initAlipayContact(String appId) {
		ContactApi.appId = appId;
		DefaultAlipayCallbackActivity.appId = appId;
	}

	@Override
	public void initDingDing(String appk) {
		DingDingApi.appKey = appk;
	}

	@Override
	public void setContactShareListener(ContactShareListener listener) {
		contactShareListener = listener;
	}

	@Override
	public ContactShareListener getContactShareListener() {
		return contactShareListener;
	}

	@Override
	public TencentFilterListener getTencentFilterListener() {
		return tencentFilterListener;
	}

	@Override
	public void setTencentFilterListener(TencentFilterListener tencentFilterListener) {
		this.tencentFilterListener = tencentFilterListener;
	}

	@Override
	public boolean isDingDingInstalled(Context context) {
		// A new API object is built on each call from DingDingApi.appKey, so initDingDing must
		// have set the key; the field keeps only the latest object.
		ddShareApi = DDShareApiFactory.createDDShareApi(context,
				DingDingApi.appKey, true);
		return ddShareApi.isDDAppInstalled();
	}

	@Override
	public boolean isDingDingSupported(Context context) {
		ddShareApi = DDShareApiFactory.createDDShareApi(context,
				DingDingApi.appKey, true);
		return ddShareApi.isDDSupportAPI();
	}

	/**
	 *
	 * @param channel
	 *            分享渠道类型
	 * @return 是否安装了微信客户端
	 */
	@Override
	public boolean isChannelClientInstalled(int channel) {

		boolean installed = false;
		// Only the four listed channel values are checked. Any other value throws ShareException
		// instead of returning false.
		switch (channel) {
		// 微信安装 校验
		case 8:
		case 16:
		case 32768:
		case 32769:
			try {

				IWXAPI api = WXAPIFactory.createWXAPI(getTopActivityContext(),
						WeixinApi.appId);
				api.registerApp(WeixinApi.appId);
				// If creating or registering the API throws, the error is logged and the result
				// stays false.
				installed = api.isWXAppInstalled();
				LoggerFactory.getTraceLogger().info("share",
						"isWXAppInstalled = " + installed);

			} catch (Throwable e) {
				LoggerFactory.getTraceLogger().error("share", e);
			}
			break;
		default:
			throw new ShareException("not support shareType!");
		}
		return installed;
	}


    @Override
    public ShareTokenListener getShareTokenListener() {
        return shareTokenListener;
    }

    @Override
    public void setShareTokenListener(ShareTokenListener shareTokenListener) {
        this.shareTokenListener = shareTokenListener;
    }

	@Override
	public GroupShareListener getGroupShareListener() {
		return groupShareListener;
	}

	@Override
	public void setGroupShareListener(GroupShareListener groupShareListener) {
		this.groupShareListener = groupShareListener;
	}

	@Override
	public void silentShare(ShareContent shareContent, int channel, String biz){
		// Null content is logged and dropped before any forwarding or filtering.
		if (shareContent == null) {
			LoggerFactory.getTraceLogger().error("share", "share content is null");
			return;
		}

		try {
			// In a lite process, the request is forwarded to the main process under the keys the
			// request handler reads, and this method returns. If sending throws, the error is
			// logged and the share continues locally.
			if(LiteProcessApi.isLiteProcess()){
				Message m = Message.obtain();
				m.what = 1;
				Bundle b = new Bundle();
				b.putSerializable("ShareContent", shareContent);
				b.putInt("shareType", channel);
				b.putString("biz", biz);
				m.setData(b);
				IpcMsgClient.send(this.channel, m);
				return;
			}
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().info("share", Log.getStackTraceString(e));
		}

		// 分享拦截。
		if ((getShareTokenListener() != null && getShareTokenListener().isFilter(channel,shareContent, biz, null)) ||
				(getTencentFilterListener() != null && getTencentFilterListener().isFilter(channel,shareContent))) {
			return;
		}

		// When extra info maps isAppendChannel to true and the URL is non-empty, the channel is
		// appended; for example, page?a=1 with channel 8 becomes page?a=1&sharetype=8. Channels
		// 1024, 2048 and 2 are left alone. The caller's ShareContent is changed in place, and any
		// exception here, such as a non-Boolean flag, leaves the URL unchanged.
		try {
			// 需要时在URL后追加分享渠道类型
			if (shareContent.getExtraInfo() != null
					&& shareContent.getExtraInfo().get("isAppendChannel") != null
					&& (Boolean) shareContent.getExtraInfo().get(
							"isAppendChannel")) {
				String url = shareContent.getUrl();
				if (!TextUtils.isEmpty(url)
						&& channel != 1024
						&& channel != 2048
						&& channel != 2) {
					shareContent.setUrl(url + "&sharetype=" + channel);
				}
			}
		} catch (Exception e) {
		}

		// This is a bit test, so any channel with bit 2 set, such as 2 or 6, takes the contact
		// listener's SMS path when ext data is present; if that listener is unset, nothing
		// happens. Every other case opens the share selection app with the channel, biz and
		// content in its bundle.
		if ((channel & 2) != 0
				&& !TextUtils.isEmpty(shareContent.getExtData())) {
			if (contactShareListener != null)
				contactShareListener.shareSMS(shareContent);
		} else {
			Bundle paramBundle = new Bundle();
			paramBundle.putInt("share_type", channel);
			paramBundle.putString("biz", biz);
			paramBundle.putSerializable("share_content", shareContent);
			try {
				getMicroApplicationContext().startApp(
						"", "10000012", paramBundle);
			} catch (AppLoadException e) {
				// A failed launch reaches the caller as an unchecked ShareException.
				throw new ShareException("start share select fail");
			}
		}

	}

}
