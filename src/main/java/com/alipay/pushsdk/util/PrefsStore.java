/*
 * Base class for named SharedPreferences stores: a subclass supplies the file name, and every read
 * and write goes through getPrefs under a per-instance lock, returning null or false instead of
 * throwing when the context is null or the call fails.
 */
package com.alipay.pushsdk.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.alipay.pushsdk.util.log.LogUtil;

/**
 * 数据存储类
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class PrefsStore {
	private Context context;
	private String prefsName = "";
	private Object lock = new Object();
	private boolean multiProcess = false;

	public PrefsStore(Context context) {
		this.context = context;

		multiProcess = false;
		
		// Called during superclass construction, before subclass fields are set, so getPrefsName
		// must not depend on subclass instance state.
		prefsName = getPrefsName();
	}

	public final String getString(String key) {
		String strReturn = null;

		if (this.context != null) {
			try {
				synchronized (this.lock) {
					SharedPreferences prefs = getPrefs();
					strReturn = prefs.getString(key, null);
				}
			} catch (Exception e) {
				LogUtil.printErr(e);
			}
		}

		return strReturn;
	}

	private SharedPreferences getPrefs() {
		SharedPreferences sharePrefs;
		// multiProcess is only ever set to false, so the MODE_PRIVATE branch is the one taken.
		if (multiProcess) {
			sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		} else {
			sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return sharePrefs;
	}

	public final boolean putString(String key, String value) {
		boolean isReturn = false;

		if (this.context != null) {
			try {
				synchronized (this.lock) {
					SharedPreferences prefs = getPrefs();
					prefs.edit().putString(key, value).commit();
					// True means commit was reached without an exception; commit's own boolean
					// result is not examined.
					isReturn = true;
				}
			} catch (Exception e) {
				LogUtil.printErr(e);
			}
		}

		return isReturn;
	}

	public abstract String getPrefsName();
}
