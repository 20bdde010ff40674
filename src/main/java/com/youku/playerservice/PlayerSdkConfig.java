/*
 * Holds process-wide SDK settings in a lazily created singleton: user id, cookie, pid, client IP,
 * request hosts and decode preferences, each behind a plain getter and setter. Setters assign
 * without validation, and getters return null, zero or the field default for values never set. A
 * few getters combine fields: login needs both user id and cookie, MTOP use needs the flag plus an
 * Mtop instance, and H265 use checks an external switch before the decode string.
 */
package com.youku.playerservice;

import android.content.Context;
import android.text.TextUtils;

import com.youku.player.util.PlayerEgg;

import mtopsdk.mtop.intf.Mtop;

@Deprecated
public class PlayerSdkConfig {

	public void setOsVersion(String osVersion) {
		mOsVersion = osVersion;
	}

	public String getOsVersion() {
		return mOsVersion;
	}

	/**
	 * The outer null test skips locking after the first call, and the inner test, repeated under
	 * the class lock, stops a thread that waited on the lock from building a second instance.
	 */
	public static PlayerSdkConfig getInstance() {
		if ( sInstance == null ) {
			synchronized ( PlayerSdkConfig.class ) {
				if ( sInstance == null ) {
					sInstance = new PlayerSdkConfig();
				}
			}
		}
		return sInstance;
	}

	public void setMtop(Mtop mtop) {
		mMtop = mtop;
	}

	public Mtop getMtop() {
		return mMtop;
	}

	public void setPid(String pid) {
		mPid = pid;
	}

	public void setPlantform(int plantform) {
		mPlantform = plantform;
	}

	public String getPid() {
		return mPid;
	}

	public int getPlantform() {
		return mPlantform;
	}

	public void setUserAgent(String useragent) {
		mUserAgent = useragent;
	}

	@Deprecated
	public void setCookie(String cookie) {
		mCookie = cookie;
	}

	public String getUserAgent() {
		return mUserAgent;
	}

	@Deprecated
	public String getCookie() {
		return mCookie;
	}

	/**
	 * 客户端app版本号
	 */
	public String getAppVersion() {
		return mAppVersion;
	}

	public void setAppVersion(String appVersion) {
		mAppVersion = appVersion;
	}

	/**
	 * Log TAG
	 */
	public void setTag(String tag) {
		mTag = tag;
	}

	public String getTag() {
		return mTag;
	}

	/**
	 * 用户Id
	 */
	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String user_id) {
		mUserId = user_id;
	}

	/**
	 * 是否使用硬解
	 */
	public boolean isUseHardwareDecode() {
		return mUseHardwareDecode;
	}

	/**
	 * 用户CCODE
	 */
	@Deprecated
	public String getUpsCCode() {
		return mUpsCCode;
	}

	@Deprecated
	public void setUpsCCode(String ccode) {
		mUpsCCode = ccode;
	}

	/**
	 * 设置客户端IP
	 */
	public void setClientIP(String ip) {
		mClientIP = ip;
	}

	public String getClientIP() {
		return mClientIP;
	}

	// 用户是否登录
	public boolean isLogin() {
		// Both values must be non-empty; for example, a set user id with a null cookie reports
		// false.
		if ( TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mCookie) ) {
			return false;
		}
		return true;
	}

	// mac地址
	public String getMacAddress() {
		return mMacAddress;
	}

	public void setMacAddress(String mac) {
		mMacAddress = mac;
	}

	/* 私有属性 */
	private static PlayerSdkConfig sInstance;

	private String mUserId;

	private String mOsVersion;

	private String mPid;

	private String mUserAgent;

	@Deprecated
	private String mCookie;

	private String mLangCode;

	private String mTag = "VideoPlayerSdk";

	private String mAppVersion;

	@Deprecated
	private String mUpsCCode;

	private Context mContext;

	private String mMacAddress;

	private boolean mUseH265;
	
	/**
	 * Defaults to four zeros until setH265Switch replaces the whole array.
	 */
	private int[] mH265Switch = { 0, 0, 0, 0 };

	private String mClientIP;

	private boolean mUseHardwareDecode;

	private int mPlantform;

	private String mDecode;

	public void setContext(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void setUseHardwareDecode(boolean useHardwareDecode) {
		this.mUseHardwareDecode = useHardwareDecode;
	}

	public void setDecode(String decode) {
		mDecode = decode;
	}

	public String getDecode() {
		return mDecode;
	}

	public boolean isUseH265() {
		// The external switch wins when it is on. Otherwise an empty or "0" decode string falls
		// back to the setUseH265 flag, and any other string counts only if it equals "H265"
		// exactly, so "h265" yields false.
		if ( PlayerEgg.getInstance().isUseH265() ) {
			return true;
		}
		return TextUtils.isEmpty(mDecode) || mDecode.equals("0") ? mUseH265 : mDecode.equals(
				"H265");
	}

	/**
	 * Returns the stored array reference itself, so a caller writing into it changes this config's
	 * values.
	 */
	public int[] getH265Switch() {
		return mH265Switch;
	}

	public void setUseH265(boolean useH265) {
		this.mUseH265 = useH265;
	}

	public void setH265Switch(int[] h265Switch) {
		this.mH265Switch = h265Switch;
	}

	/**
	 * 是否通过Mtop中转获取视频信息,默认false，UPS直接访问。
	 */
	private boolean mUseMTOP = false;

	/**
	 * 是否使用mtop请求播放信息
	 */
	public boolean isUseMTOP() {
		// Setting the flag alone is not enough: until setMtop supplies an instance, this stays
		// false.
		return mUseMTOP && mMtop != null;
	}

	public  void setUseMTOP(boolean mUseMTOP) {
		this.mUseMTOP = mUseMTOP;
	}

	/**
	 * Default host values follow; the setters replace them without any format check.
	 */
	private String mUpsDomainHost = "https://ups.video.example";

	public void setUpsDomainHost(String upsDomainHost) {
		this.mUpsDomainHost = upsDomainHost;
	}

	public String getUpsDomainHost() {
		return mUpsDomainHost;
	}

	private String mUpsReqHost = "ups-beta-prepub.video.example";

	public String getUpsReqHost() {
		return mUpsReqHost;
	}

	public void setUpsReqHost(String host) {
		this.mUpsReqHost = host;
	}

	private String mUpsReqIP = "203.0.113.181";

	public String getUpsReqIP() {
		return mUpsReqIP;
	}

	public void setUpsReqIP(String ip) {
		this.mUpsReqIP = ip;
	}

	private Mtop mMtop;

	public String getLangCode() {
		return mLangCode;
	}

	public void setLangCode(String mLangCode) {
		this.mLangCode = mLangCode;
	}

	/**
	 * Private, so getInstance is the only way to obtain the config.
	 */
	private PlayerSdkConfig() {
	}
}
