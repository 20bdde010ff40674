package com.alipay.mobile.nebula.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;

import java.util.concurrent.Executor;

/**
 * Stand-in for the H5 container's utilities: service and provider lookup, the framework's task
 * pools, the main-thread handler, opening a URL, reading a bundle string with a default and
 * parsing JSON text.
 */
public class H5Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public static <T> T findServiceByInterface(String name) {
        return (T) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(name);
    }

    public static Object getProvider(String name) {
        H5Service service = findServiceByInterface(H5Service.class.getName());
        return service != null ? service.getProviderManager().getProvider(name) : null;
    }

    /** The framework pool of that schedule type (e.g. "IO", "URGENT_DISPLAY"). */
    public static Executor getExecutor(String type) {
        TaskScheduleService service = findServiceByInterface(TaskScheduleService.class.getName());
        return service.acquireExecutor(TaskScheduleService.ScheduleType.valueOf(type));
    }

    public static boolean isTinyApp(AppInfo appInfo) {
        return appInfo != null && "tiny".equals(appInfo.app_type);
    }

    /** An H5 page can become a mini app only through the mini-app engine, which this client has not. */
    public static boolean canTransferH5ToTiny(String appId) {
        return false;
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static Context getContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static String getString(Bundle bundle, String key) {
        return getString(bundle, key, "");
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null || !(bundle.get(key) instanceof String)) {
            return defaultValue;
        }
        return bundle.getString(key);
    }

    public static JSONObject parseObject(String text) {
        try {
            return JSONObject.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
