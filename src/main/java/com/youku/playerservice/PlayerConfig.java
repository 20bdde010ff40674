/*
 * Holds the settings a player is built with, as a mutable object whose setters each return the
 * same instance so that calls can be chained. Defaults are set in the field declarations: a fixed
 * ups domain host, a four-zero H265 switch array, an empty Bundle of extras, and a default
 * dynamic-properties callable that is given this config. isUseH265 combines three sources: a
 * global override from the PlayerEgg singleton, the decode string, and the boolean flag. A
 * deprecated nested Builder collects five values and hands itself to a package-private
 * constructor, which copies them in.
 */
package com.youku.playerservice;

import android.os.Bundle;
import android.text.TextUtils;

import com.youku.player.util.PlayerEgg;
import com.youku.playerservice.util.concurrent.Callable;

/**
 * 播放器构建参数
 */
public class PlayerConfig {

    /**
     * View type codes 0, 1 and 2 are stored through setPlayerViewType. A config made with the
     * no-argument constructor leaves the type at 0, which is the surface-view code, and the
     * Builder also starts from the surface-view code.
     */
    public static final int PLAYER_VIEW_TYPE_SURFACE_VIEW = 0;
    public static final int PLAYER_VIEW_TYPE_TEXTURE_VIEW = 1;
    public static final int PLAYER_VIEW_TYPE_MOVEABLE_TEXTURE_VIEW = 2;

    private String pid;
    private int platformId;// 平台id

    private String mAppVersion;// app 版本
    private String mOsVersion;// os 版本
    private String mMacAddress;// mac地址

    private String mDecode;// video decode
    private boolean mIsUseH265;// 是否使用h.265/hevc
    /**
     * Starts as four zeros. setH265Switch stores the caller's array reference, and getH265Switch
     * returns that same array, so changes made through either reference are seen by both.
     */
    private int[] mH265Switch = new int[]{0, 0, 0, 0};

    private int mPlayerMode;
    private int mUpsType;

    private String userAgent;// 请求的UA
    private String mCCode;// video ccode

    /**
     * Used as the host until setUpsDomainHost replaces it. The deprecated constructor does not
     * touch it, so Builder-made configs keep this value.
     */
    private String mUpsDomainHost = "https://ups.youku.com";
    private String mUpsReqHost;    // ups请求时带的host
    private String mUpsReqIP; // 指定的ups请求IP

    private int mPlayerViewType;

    private boolean mUseHardwareDecode;

    // 用户信息在这个回调中获取
    private Callable<String> mDynamicProperties = new DefaultConfigCallable(this);

    /**
     * Created once with the config and has no setter. Callers add entries through getExtras, which
     * returns this same Bundle.
     */
    private Bundle mExtras = new Bundle();

    public PlayerConfig() {

    }

    /**
     * Copies only five values. verName goes into mAppVersion, and every other field keeps its
     * declared default.
     */
    @Deprecated
    PlayerConfig(PlayerConfig.Builder builder) {
        this.platformId = builder.platformId;
        this.pid = builder.pid;
        this.mAppVersion = builder.verName;
        this.userAgent = builder.userAgent;
        this.mPlayerViewType = builder.mPlayerViewType;
    }

    public int getPlatformId() {
        return platformId;
    }

    public PlayerConfig setPlatformId(int platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getPid() {
        return pid;
    }

    public PlayerConfig setPid(String pid) {
        this.pid = pid;
        return this;
    }

    /**
     * getVerName and getAppVersion read the same field, and setVerName and setAppVersion write it,
     * so whichever setter is called last wins.
     */
    public String getVerName() {
        return mAppVersion;
    }

    public PlayerConfig setVerName(String verName) {
        this.mAppVersion = verName;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public PlayerConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public int getPlayerViewType() {
        return mPlayerViewType;
    }

    public PlayerConfig setPlayerViewType(int playerViewType) {
        this.mPlayerViewType = playerViewType;
        return this;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public PlayerConfig setOsVersion(String mOsVersion) {
        this.mOsVersion = mOsVersion;
        return this;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public PlayerConfig setAppVersion(String mAppVersion) {
        this.mAppVersion = mAppVersion;
        return this;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public PlayerConfig setMacAddress(String mMacAddress) {
        this.mMacAddress = mMacAddress;
        return this;
    }

    /**
     * 获取ups请求时的host
     *
     * @return ups域名
     */
    public String getUpsDomainHost() {
        return mUpsDomainHost;
    }

    public PlayerConfig setUpsDomainHost(String mUpsDomainHost) {
        this.mUpsDomainHost = mUpsDomainHost;
        return this;
    }

    public String getUpsReqHost() {
        return mUpsReqHost;
    }

    public PlayerConfig setUpsReqHost(String upsReqHost) {
        this.mUpsReqHost = upsReqHost;
        return this;
    }

    public String getUpsReqIP() {
        return mUpsReqIP;
    }

    public PlayerConfig setUpsReqIP(String upsReqIP) {
        this.mUpsReqIP = upsReqIP;
        return this;
    }

    /**
     * The global PlayerEgg override is checked first and returns true regardless of local
     * settings. If mDecode is null, empty or "0", the result falls back to the mIsUseH265 flag.
     * Otherwise only an exact, case-sensitive "H265" gives true. For example, setUseH265(true)
     * with setDecode("H264") yields false, while setUseH265(false) with setDecode("0") also yields
     * false.
     */
    public boolean isUseH265() {
        if (PlayerEgg.getInstance().isUseH265()) {
            return true;
        } else if (TextUtils.isEmpty(mDecode) || mDecode.equals("0")) {
            return mIsUseH265;
        } else {
            return mDecode.equals("H265");
        }
    }

    /**
     * 是否使用h.265/hevc
     *
     * @param mIsUseH265 是否使用h.265/hevc
     */
    public PlayerConfig setUseH265(boolean mIsUseH265) {
        this.mIsUseH265 = mIsUseH265;
        return this;
    }

    public String getDecode() {
        return mDecode;
    }

    public PlayerConfig setDecode(String mDecode) {
        this.mDecode = mDecode;
        return this;
    }

    public int[] getH265Switch() {
        return mH265Switch;
    }

    /**
     * Keeps the passed reference as is, so a null argument is stored as null.
     */
    public PlayerConfig setH265Switch(int[] switchCfg) {
        this.mH265Switch = switchCfg;
        return this;
    }

    public int getUpsType() {
        return mUpsType;
    }

    public PlayerConfig setUpsType(int mUpsType) {
        this.mUpsType = mUpsType;
        return this;
    }

    public boolean isUseHardwareDecode() {
        return mUseHardwareDecode;
    }

    public PlayerConfig setUseHardwareDecode(boolean mUseHardwareDecode) {
        this.mUseHardwareDecode = mUseHardwareDecode;
        return this;
    }

    public Callable<String> getDynamicProperties() {
        return mDynamicProperties;
    }

    /**
     * Replaces the default callable that was built with this config. Whatever is passed, null
     * included, is returned by getDynamicProperties afterwards.
     */
    public PlayerConfig setDynamicProperties(Callable<String> mUserInfoCallable) {
        this.mDynamicProperties = mUserInfoCallable;
        return this;
    }

    public String getCCode() {
        return mCCode;
    }

    public PlayerConfig setCCode(String mCCode) {
        this.mCCode = mCCode;
        return this;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public int getPlayerMode() {
        return mPlayerMode;
    }

    public PlayerConfig setPlayerMode(int mPlayerMode) {
        this.mPlayerMode = mPlayerMode;
        return this;
    }

    /**
     * 获取播放器显示的View类型
     *
     * @return View类型
     * @see #PLAYER_VIEW_TYPE_MOVEABLE_TEXTURE_VIEW
     */
    @Deprecated
    public int getmPlayerViewType() {
        return mPlayerViewType;
    }

    /**
     * 设置播放器显示的View类型
     *
     * @param mPlayerViewType View类型
     * @return PlayerConfig
     * @see #PLAYER_VIEW_TYPE_MOVEABLE_TEXTURE_VIEW
     */
    @Deprecated
    public PlayerConfig setmPlayerViewType(int mPlayerViewType) {
        // Writes the same field as setPlayerViewType and also returns this config for chaining.
        this.mPlayerViewType = mPlayerViewType;
        return this;
    }

    /**
     * build passes the Builder itself to the deprecated constructor. Each build call creates a
     * separate config that has the same five values.
     */
    @Deprecated
    public static class Builder {

        int platformId;
        String pid;
        String verName;
        String userAgent;
        int mPlayerViewType = PlayerConfig.PLAYER_VIEW_TYPE_SURFACE_VIEW;

        public Builder setPlatformId(int platformId) {
            this.platformId = platformId;
            return this;
        }

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setVerName(String verName) {
            this.verName = verName;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setPlayerViewType(int type) {
            mPlayerViewType = type;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
