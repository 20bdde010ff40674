package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.AppLoadException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mobile framework's service registry. A service is looked up by its interface
 * name; the manifest's application meta-data maps that name to the class that implements it,
 * which is created once (with no arguments) and kept. It also follows the activities (the top
 * one gets toasts and the progress dialog) and runs the micro apps ("app.&lt;appId&gt;" meta-data
 * names the ActivityApplication class; other app ids are outside this host and are only logged).
 */
public class MicroApplicationContext {
    private final Application mApplication;
    private final Map<String, Object> mServices = new HashMap<>();

    private final List<Activity> mActivities = new ArrayList<>();
    private final List<ActivityApplication> mApps = new ArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;

    public MicroApplicationContext(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.remove(activity);
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mActivities.remove(activity);
                mActivities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    public WeakReference<Activity> getTopActivity() {
        return new WeakReference<>(mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1));
    }

    public ActivityApplication getTopApplication() {
        return mApps.isEmpty() ? null : mApps.get(mApps.size() - 1);
    }

    public String findTopRunningApp() {
        ActivityApplication app = getTopApplication();
        return app != null ? app.getAppId() : null;
    }

    public ActivityApplication findAppById(String appId) {
        for (ActivityApplication app : mApps) {
            if (app.getAppId().equals(appId)) {
                return app;
            }
        }
        return null;
    }

    public void startApp(String sourceAppId, String targetAppId, Bundle params) {
        ActivityApplication app = findAppById(targetAppId);
        if (app != null) {
            mApps.remove(app);
            mApps.add(app);
            app.restart(params);
            return;
        }
        String className = metaData().getString("app." + targetAppId);
        if (className == null) {
            Log.w("MicroApplicationContext", "app " + targetAppId + " is not part of this client");
            return;
        }
        try {
            app = (ActivityApplication) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AppLoadException("cannot create app " + targetAppId + ": " + e);
        }
        mApps.add(app);
        app.create(targetAppId, sourceAppId, params);
        app.start();
    }

    public void onAppDestroyed(ActivityApplication app) {
        mApps.remove(app);
    }

    public void startActivity(ActivityApplication app, Intent intent) {
        Activity top = getTopActivity().get();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }

    public void startActivity(ActivityApplication app, String className) {
        startActivity(app, new Intent().setClassName(mApplication, className));
    }

    public void startActivity(String appId, String className) {
        startActivity(findAppById(appId), className);
    }

    public void startExtActivity(ActivityApplication app, Intent intent) {
        startActivity(app, intent);
    }

    /** Toasts and the progress dialog run on the main thread, whichever thread asks. */
    public void Toast(final String msg, final int period) {
        mMain.post(() -> {
            Activity top = getTopActivity().get();
            Toast.makeText(top != null ? top : mApplication, msg, period).show();
        });
    }

    public void showProgressDialog(final String msg) {
        mMain.post(() -> {
            Activity top = getTopActivity().get();
            if (top == null || top.isFinishing()) {
                return;
            }
            dismiss();
            mProgressDialog = new ProgressDialog(top);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        });
    }

    public void dismissProgressDialog() {
        mMain.post(this::dismiss);
    }

    private void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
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
            if (service instanceof MicroService) {
                ((MicroService) service).create(null);
            }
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
