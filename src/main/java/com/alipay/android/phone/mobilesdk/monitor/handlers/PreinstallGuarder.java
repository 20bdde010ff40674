/*
 * Process-wide singleton that changes the enabled state of the app's own components through
 * PackageManager, keeping the app running. createInstance must be called before getInstance. The
 * two schedule methods post PreinstallGuarderInitRunnable or PreinstallComponentStateRunnable to
 * APMTimer, and those runnables call back into the state-changing methods here. Every
 * state-changing method catches and logs any Throwable, so callers never see a failure.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.apm.util.APMTimer;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;

public class PreinstallGuarder {

    /**
     * Context from the first createInstance call; it builds component names and supplies the
     * PackageManager and SharedPreferences.
     */
    private Context context;
    private static PreinstallGuarder instance;

    private PreinstallGuarder(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; later calls return it and
     * ignore their context argument.
     */
    public static synchronized PreinstallGuarder createInstance(Context context) {
        if (instance == null) {
            instance = new PreinstallGuarder(context);
        }
        return instance;
    }

    /**
     * Throws IllegalStateException until createInstance has run.
     */
    public static PreinstallGuarder getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("need createInstance befor use");
        }
    }

    public final void scheduleConfigCheck() {
        APMTimer.getInstance().post(new PreinstallGuarderInitRunnable(this));
    }

    public final void scheduleComponentStates() {
        APMTimer.getInstance().post(new PreinstallComponentStateRunnable(this));
    }

    /**
     * Reads records from the private "channel_disabled_component" preferences, where each key is a
     * class name. Only entries whose value prints as "1" are reset to
     * COMPONENT_ENABLED_STATE_DEFAULT and removed; other values stay as they are.
     */
    final void reverseAllDisabledComponents() {
        try {
            SharedPreferences channel_disabled_component = context.getSharedPreferences(
                    "channel_disabled_component", Context.MODE_PRIVATE);
            Map<String, ?> all = channel_disabled_component.getAll();
            if (all != null) {
                // reverse all values
                LoggerFactory.getTraceLogger().info("PreinstallGuarder",
                        "reverseAllDisabledComponent, size: " + all.size());
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    String className = entry.getKey();
                    Object value =  entry.getValue();
                    if (!TextUtils.isEmpty(className) && value != null) {
                        // Caught per entry so one bad entry doesn't stop the rest; the outer catch
                        // covers opening and reading the preferences.
                        try {
                            String valueStr = value.toString();
                            if ("1".equals(valueStr)) {
                                // The reset happens before the record is removed, and the removal
                                // uses commit, which writes synchronously.
                                setComponentStateForcedly(className,
                                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
                                // clear records
                                channel_disabled_component.edit().remove(className).commit();
                            }
                        } catch (Throwable throwable) {
                            LoggerFactory.getTraceLogger().error("PreinstallGuarder", throwable);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("PreinstallGuarder", throwable);
        }
    }

    /**
     * Acts only when the current setting is exactly COMPONENT_ENABLED_STATE_DISABLED. DEFAULT,
     * ENABLED or any other state is left alone and logged with its current value.
     */
    final void setComponentStateIfDisabled(String className, int newState) {
        try {
            // ComponentName(context, className) places the class in this app's own package, so
            // className must be a fully qualified class of this app.
            ComponentName componentName = new ComponentName(context, className);
            PackageManager packageManager = context.getPackageManager();
            int componentEnabledSetting = packageManager
                    .getComponentEnabledSetting(componentName);
            if (componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                // DONT_KILL_APP keeps the app process alive while the setting changes.
                packageManager.setComponentEnabledSetting(componentName, newState,
                        PackageManager.DONT_KILL_APP);
                LoggerFactory.getTraceLogger().info("PreinstallGuarder",
                        "setComponentToStateIfDisabled, className: " + className + ", newState: " + newState);
            } else {
                LoggerFactory.getTraceLogger().info("PreinstallGuarder",
                        "setComponentToStateIfDisabled, className: " + className +
                                ", newState: " + newState + ", currentState: " + componentEnabledSetting);
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("PreinstallGuarder", throwable);
        }
    }

    /**
     * Sets the state without reading the current one, so it overwrites any state, including a
     * default or user-set one.
     */
    final void setComponentStateForcedly(String className, int newState) {
        try {
            ComponentName componentName = new ComponentName(context, className);
            PackageManager packageManager = context.getPackageManager();
            packageManager.setComponentEnabledSetting(componentName, newState,
                    PackageManager.DONT_KILL_APP);
            LoggerFactory.getTraceLogger().info("PreinstallGuarder",
                    "setComponentToStateForcedly, className: " + className + ", newState: " + newState);
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("PreinstallGuarder", throwable);
        }
    }
}
