/*
 * Process-wide store over the fixed preferences file "push_pref" holding string and long values,
 * such as the server settings DataHelper writes. getInstance is synchronized and keeps the
 * application context; a per-instance lock serializes every read and write, and failures are
 * logged and turned into null, 0 or false.
 */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.pushsdk.util.log.LogUtil;

/**
 * push 存储类
 */
public final class PushPrefs {
	private Context context = null;
	private static PushPrefs instance = null;
	private Object lock = new Object();

	private PushPrefs(Context context) {
		this.context = context;
	}

	public static synchronized PushPrefs getInstance(Context context) {
		if (instance == null) {
			// The first caller's context decides the stored one; contexts passed later are
			// ignored.
			instance = new PushPrefs(context.getApplicationContext());
		}

		return instance;
	}
	
	public final String getString(String key) {
		String strReturn = null;

		try {
			synchronized (lock) {
				SharedPreferences prefs = context.getSharedPreferences("push_pref", Context.MODE_PRIVATE);
				strReturn = prefs.getString(key, null);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}

		return strReturn;
	}

	public final boolean putString(String key, String value) {
		boolean isReturn = false;

		try {
			synchronized (lock) {
				SharedPreferences prefs = context.getSharedPreferences("push_pref", Context.MODE_PRIVATE);
				prefs.edit().putString(key, value).commit();
				isReturn = true;
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}

		return isReturn;
	}

	public final boolean putLong(String key, long value) {
		boolean isReturn = false;

		try {
			synchronized (lock) {
				SharedPreferences prefs = context.getSharedPreferences("push_pref", Context.MODE_PRIVATE);
				prefs.edit().putLong(key, value).commit();
				isReturn = true;
			}
		} catch (Exception e) {
			LogUtil.printErr(e);
		}

		return isReturn;
	}

	public final long getLong(String key) {
		long numReturn = 0;

		try {
			synchronized (lock) {
				SharedPreferences prefs = context.getSharedPreferences("push_pref", Context.MODE_PRIVATE);
				// A missing key and any exception, such as reading a key stored as a string, both
				// give 0, so 0 cannot tell absence from a stored zero.
				numReturn = prefs.getLong(key, 0);
			}
		} catch (Exception e) {
			LogUtil.printErr(e);
		}

		return numReturn;
	}
}
