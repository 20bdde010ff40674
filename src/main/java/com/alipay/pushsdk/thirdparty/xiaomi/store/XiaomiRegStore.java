/*
 * Keeps the Xiaomi push registration id in its own preferences file through one process-wide
 * PrefsStore instance; the static save and read methods return false or null on a null context
 * instead of touching storage.
 */
package com.alipay.pushsdk.thirdparty.xiaomi.store;

import android.content.Context;

import com.alipay.pushsdk.util.PrefsStore;

public class XiaomiRegStore extends PrefsStore {
	private static XiaomiRegStore instance = null;

	@Override
	public final String getPrefsName() {
		return "mi_value";
	}

	private static XiaomiRegStore getInstance(Context context) {
		if (instance == null) {
			synchronized (XiaomiRegStore.class) {
				if (instance == null) {
					// Holds the application context so the cached singleton does not keep a
					// caller's activity alive.
					instance = new XiaomiRegStore(context.getApplicationContext());
				}
			}
		}

		return instance;
	}

	private XiaomiRegStore(Context context) {
		super(context);
	}

	public static boolean saveRegId(Context ctx, String regId) {
		if (ctx == null || regId == null)
			return false;

		return XiaomiRegStore.getInstance(ctx).putString("reg_id", regId);
	}

	public static String getRegId(Context ctx) {
		if (ctx == null)
			return null;

		return XiaomiRegStore.getInstance(ctx).getString("reg_id");
	}

}
