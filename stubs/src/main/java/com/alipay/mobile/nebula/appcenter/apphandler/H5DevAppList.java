package com.alipay.mobile.nebula.appcenter.apphandler;

import com.alipay.mobile.nebula.appcenter.model.AppInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the list of mini apps opened in this run; an app in development mode ("debug"
 * type) gets a fresh process each start.
 */
public class H5DevAppList {
    private static final H5DevAppList INSTANCE = new H5DevAppList();
    private final Set<String> records = new LinkedHashSet<>();

    public static H5DevAppList getInstance() {
        return INSTANCE;
    }

    public synchronized void addTinyAppRecord(AppInfo appInfo) {
        records.add(appInfo.app_id);
    }

    public boolean needStopLiteProcessByAppId(AppInfo appInfo) {
        return "debug".equals(appInfo.app_type);
    }
}
