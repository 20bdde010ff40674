/*
 * Chooses and prepares one third-party push back end for the process-wide singleton. getPushImpl
 * lazily asks selectInitializer for a PushInitializer, with XiaoMi taking priority over Huawei.
 * Each listed manifest component is reset to its default enabled state, and the initializer's
 * ThirdPartyPush is returned; the caller must still call init on it. If no back end matches, null
 * is returned and pushImpl stays null, so selection runs again on the next call.
 */
package com.alipay.pushsdk.thirdparty;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alipay.pushsdk.thirdparty.huawei.HuaweiPushInitializer;
import com.alipay.pushsdk.thirdparty.huawei.HuaweiThirdPush;
import com.alipay.pushsdk.thirdparty.xiaomi.XiaoMiPushFactory;
import com.alipay.pushsdk.thirdparty.xiaomi.XiaoMiThirdPartyPush;
import com.alipay.pushsdk.util.log.LogUtil;

public class ThirdPartyPushManager {
    private static ThirdPartyPushManager instance;
    private Context appContext;
    private ThirdPartyPush pushImpl;

    private ThirdPartyPushManager(Context context) {
        // Keeps the application context so the singleton does not hold on to whatever Context was
        // passed first.
        this.appContext = context.getApplicationContext();
    }

    public static ThirdPartyPushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ThirdPartyPushManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; context arguments from later calls
                    // are ignored.
                    instance = new ThirdPartyPushManager(context);
                }
            }
        }
        return instance;
    }

    public final ThirdPartyPush getPushImpl() {
        if (this.pushImpl == null) {
            synchronized (this) {
                this.pushImpl = initPushImpl();
            }
        }
        return this.pushImpl;
    }

    private ThirdPartyPush initPushImpl() {
        LogUtil.e("start to initThirdpartyPush");
        PushInitializer initializer = selectInitializer();
        if (initializer == null) {
            LogUtil.e("not match any init");
            return null;
        }
        for (String className : initializer.getComponentClasses()) {
            resetComponentToDefault(this.appContext, className);
        }
        return initializer.getPushImpl();
    }

    private PushInitializer selectInitializer() {
        PushInitializer initializer = null;
        if (XiaoMiThirdPartyPush.isDeviceSupported(this.appContext)) {
            initializer = new XiaoMiPushFactory();
        } else if (HuaweiThirdPush.isHuaweiAvailable(this.appContext)) {
            initializer = new HuaweiPushInitializer();
        }
        return initializer;
    }

    private static void resetComponentToDefault(Context context, String className) {
        try {
            ComponentName componentName = new ComponentName(context, className);
            // reset the component to its manifest default state without killing the app
            context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
            LogUtil.e("use default for component, class: " + className);
        } catch (Throwable t) {
            LogUtil.e(t);
        }
    }
}
