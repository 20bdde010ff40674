/*
 * Looks up a static doStep(Context, int) method on a class loaded by name through this class's own
 * loader, caches it, and reports whether invoking it returned Boolean.TRUE.
 */
package com.alipay.mobile.quinox.compat;

import android.content.Context;

import java.lang.reflect.Method;

public class ChannelStepBridge {
	private static Method doStepMethod;
	private static boolean loadFailed;
	
	public static boolean invokeDoStep(Context context, int id) {
		// A failed lookup is remembered in loadFailed, so later calls return false at once without
		// retrying; any exception from the invoke also ends in false.
		if(null == doStepMethod) {
			if(loadFailed) {
				return false;
			}
			try {
				Class<?> clz = ChannelStepBridge.class.getClassLoader().loadClass("com.alipay.android.phone.preinstall.channel.ChannelEntry");
				doStepMethod = clz.getDeclaredMethod("doStep", Context.class, int.class);
				doStepMethod.setAccessible(true);
			} catch (Throwable e) {
				loadFailed = true;
			}
		}

        try {
            Object object = doStepMethod.invoke(null, context, id);
            return Boolean.TRUE.equals(object);
        } catch (Throwable e) {

        }

		return false;
	}
}
