/*
 * Loads player debug options from a SharedPreferences file: the decode mode, loading native
 * libraries from the SD card, and H.265 use. It needs the context that Profile.initProfile
 * supplies. initData must succeed before the getters return stored values; until then each getter
 * logs an error and returns its default (player_decode_default or false).
 */
package com.youku.player.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.youku.nativeplayer.Profile;
import com.youku.uplayer.LogTag;

public class PlayerEgg {
	// *************彩蛋配置************************//
	private String mPlayerDecode = PLAYER_EGG_DECODEVALUE_DEFAULT;
	private boolean mLoadSoFromSDCard;
	private boolean mUseH265;

	private static final String SHARE_PREFERENCE_EGGDIALOG_NAME = "player_egg";// 配置文件
	private static final String PLAYER_EGG_DECODE_KEY = "player_decode";
	public static final String PLAYER_EGG_DECODEVALUE_DEFAULT = "player_decode_default";
	public static final String PLAYER_EGG_DECODE_VALUE_HW = "player_decode_hw";
	public static final String PLAYER_EGG_DECODE_VALUE_SW = "player_decode_sw";

	private static final String PLAYER_EGG_LOAD_SO_KEY = "player_load_so";
	private static final String SYSTEM_PROP_LOAD_SO_KEY = "debug.youkuplayer.nativeload";

	private static final String PLAYER_EGG_USE_H265_KEY = "player_use_h265";

	private SharedPreferences mSP;
	/**
	 * Set only after the preferences are read, so an initData call made while Profile.mContext was
	 * null can be retried later.
	 */
	private boolean isInitData = false;
	PlayerEgg() {

	}

	public void initData() {
		Logger.d(LogTag.TAG_PLAYER, "PlayerEgg init --> Profile.mContext != null :"+(Profile.mContext != null)+" / isInitData :"+isInitData);
		if (Profile.mContext != null && !isInitData) {
			Context context = Profile.mContext;

			// Gingerbread and later open the file with MODE_MULTI_PROCESS; earlier versions use
			// MODE_PRIVATE.
			if (hasGingerbread())
				mSP = context.getSharedPreferences(SHARE_PREFERENCE_EGGDIALOG_NAME, Context.MODE_MULTI_PROCESS);
			else
				mSP = context.getSharedPreferences(SHARE_PREFERENCE_EGGDIALOG_NAME, Context.MODE_PRIVATE);
			if (mSP != null) {
				mPlayerDecode = mSP.getString(PLAYER_EGG_DECODE_KEY, PLAYER_EGG_DECODEVALUE_DEFAULT);
				mLoadSoFromSDCard = mSP.getBoolean(PLAYER_EGG_LOAD_SO_KEY, false);
				// A system property value of 1 forces loading native libraries from the SD card
				// even when the stored preference is false. The default 0, or any other value,
				// leaves the preference as read.
				if(SystemUtils.getInt(SYSTEM_PROP_LOAD_SO_KEY, 0) == 1) {
					mLoadSoFromSDCard = true;
				}
				mUseH265 = mSP.getBoolean(PLAYER_EGG_USE_H265_KEY, false);

				// Set after all three values are read; the getters check this flag before
				// returning any of them.
				isInitData = true;
				Logger.d(LogTag.TAG_PLAYER, "PlayerEgg init --> " + PLAYER_EGG_DECODE_KEY + " :" + mPlayerDecode + " / "
						+ PLAYER_EGG_LOAD_SO_KEY + " :" + mLoadSoFromSDCard);
			}
		}
	}

	public static PlayerEgg getInstance() {
		return PlayerEggHolder.instance;
	}

	public boolean isLoadSoFromSD() {
		if (!isInitData) {
			Logger.e(LogTag.TAG_PLAYER, "PlayerEgg isLoadSoFromSD --> is not init data.");
			return false;
		} else
			return mLoadSoFromSDCard;
	}

	public String getPlayerDecodeType() {
		if (!isInitData) {
			Logger.e(LogTag.TAG_PLAYER, "PlayerEgg getPlayerDecodeType --> is not init data.");
			return PLAYER_EGG_DECODEVALUE_DEFAULT;
		} else
			return mPlayerDecode;
	}

	public boolean isUseH265() {
		if (!isInitData) {
			Logger.e(LogTag.TAG_PLAYER, "PlayerEgg useH265 --> is not init data.");
			return false;
		} else
			return mUseH265;
	}

	private static boolean hasGingerbread() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
}
