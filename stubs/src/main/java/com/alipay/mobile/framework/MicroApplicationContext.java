package com.alipay.mobile.framework;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile framework's service registry. A service is looked up by its interface
 * name; the manifest's application meta-data maps that name to the class that implements it,
 * which is created once (with no arguments) and kept.
 */
public class MicroApplicationContext {
    private final Application mApplication;
    private final Map<String, Object> mServices = new HashMap<>();

    public MicroApplicationContext(Application application) {
        mApplication = application;
    }

    public Application getApplicationContext() {
        return mApplication;
    }

    public void registerService(String name, Object service) {
        mServices.put(name, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findServiceByInterface(String name) {
        Object service = mServices.get(name);
        if (service == null) {
            String className = metaData().getString(name);
            if (className == null) {
                return null;
            }
            try {
                service = Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create service " + className, e);
            }
            mServices.put(name, service);
        }
        return (T) service;
    }

    public <T> T getExtServiceByInterface(String name) {
        return findServiceByInterface(name);
    }

    private Bundle metaData() {
        try {
            ApplicationInfo info = mApplication.getPackageManager()
                    .getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
