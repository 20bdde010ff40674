package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed.
 */
public class CheckApkExist {

    private static final String JD_PACKAGE = "com.jingdong.app.mall";

    public static boolean checkJingdongExist(Context context) {
        try {
            context.getPackageManager().getPackageInfo(JD_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
