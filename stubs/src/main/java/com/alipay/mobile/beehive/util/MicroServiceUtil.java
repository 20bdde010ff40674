package com.alipay.mobile.beehive.util;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the beehive service lookup: the framework's service of that interface.
 */
public class MicroServiceUtil {
    public static <T> T getMicroService(Class<T> clazz) {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(clazz.getName());
    }
}
