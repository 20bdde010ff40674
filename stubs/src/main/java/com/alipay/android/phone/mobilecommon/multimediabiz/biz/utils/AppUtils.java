/* Stand-in for the multimedia module's app helpers: the application context and the material
 * service. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.multimediabiz.biz.material.MaterialManager;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public class AppUtils {

    public static Context getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    public static MaterialManager getMaterialService() {
        return MaterialManager.get();
    }
}
