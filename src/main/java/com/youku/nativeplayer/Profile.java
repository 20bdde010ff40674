/*
 * Holds process-wide player settings in public static fields, which initProfile fills and other
 * classes read directly.
 */
package com.youku.nativeplayer;

import android.content.Context;

import com.youku.player.util.PlayerEgg;

public class Profile {
	public static String USER_AGENT = "";
	public static String TAG = null;
	public static String PRE_DATA_PATH = "/data/data/";
	public static Context mContext = null;
	public static boolean LOG = true;//用来控制内核日志的
	public static boolean USE_SYSTEM_PLAYER = false;
	public static boolean isInited = false;
	public static boolean isLoadChinaDrm = false;

	Profile() {
	}

	public static void initProfile(String applicationName, String userAgent, Context c) {
		isInited = true;
		TAG = applicationName;
		USER_AGENT = userAgent;
		// Assigned before the PlayerEgg call below, because initData reads preferences through
		// Profile.mContext and loads nothing while it is null.
		mContext = c;
		// 获取初始配置信息
		PlayerEgg.getInstance().initData();
	}
}
