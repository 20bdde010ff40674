/*
 * Decides whether the device should register for Xiaomi push and supplies the values registration
 * needs. shouldRegisterXiaoMi combines a manufacturer check with a MIUI check. The MIUI check
 * reads a system property on API 26 and up, and the build.prop file below that. The outcome is
 * cached in cachedShouldReg, so later calls skip the check. getAppId and getAppKey read manifest
 * meta-data on their first successful call and keep the trimmed values in static fields.
 * initLogger installs a single XiaoMiLogger with the Xiaomi SDK.
 */
package com.alipay.pushsdk.thirdparty.xiaomi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.alipay.pushsdk.util.ManifestConfigReader;
import com.alipay.pushsdk.util.log.LogUtil;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 小米设别工具类
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class XiaoMiDeviceUtil {

    /**
     * Holds three states. Null means the device has not been checked yet. True or false is the
     * stored answer, and false is also stored after an exception. The field is public, so code
     * outside this class can set or clear it.
     */
    public static Boolean cachedShouldReg = null;
    private static String appId = null;
    private static String appKey = null;

    //注入小米log
    public static LoggerInterface logger;

    public static void initLogger(Context context) {
        // Double-checked locking. The outer test avoids taking the lock once a logger exists. The
        // inner test stops two threads that both saw null from each creating and registering a
        // logger.
        if (logger == null) {
            synchronized(XiaoMiDeviceUtil.class) {
                if (logger == null) {
                    logger = new XiaoMiLogger();
                    Logger.setLogger(context, logger);
                }
            }
        }
    }

    public static String getAppId(Context context) throws PackageManager.NameNotFoundException {
        if(appId == null){
            // Read from manifest meta-data and then trimmed. If the read throws, appId stays null,
            // so the next call reads the manifest again.
            appId = ManifestConfigReader.getMetaData(context, "xiaomi_appid");
            appId = appId.trim();
        }

        return appId;
    }

    public static String getAppKey(Context context) throws PackageManager.NameNotFoundException {
        if(appKey == null){
            // Same read-once pattern as getAppId, using the "xiaomi_appkey" meta-data key.
            appKey = ManifestConfigReader.getMetaData(context, "xiaomi_appkey");
            appKey = appKey.trim();
        }
        return appKey;
    }

    public static boolean shouldRegisterXiaoMi(Context context) {
        boolean shouldRegXiaoMi = true;
        // A null context returns false without touching the cache.
        if (context == null) {
            shouldRegXiaoMi = false;
        } else {
            if (cachedShouldReg != null) {
                shouldRegXiaoMi = cachedShouldReg;
                LogUtil.d("isShouldRegXiaoM get from mem shouldRegXiaoMi:" + cachedShouldReg);
            } else {
                // Only the first call with a context runs the device check. Its answer, or false
                // if it throws, is cached, so a failed check is never retried while the cache is
                // set.
                try {
                    boolean isMiPhoneAndMIUI = isMiPhoneAndMiui();
                    if (isMiPhoneAndMIUI) {
                        shouldRegXiaoMi = true;
                        cachedShouldReg = true;
                        LogUtil.d("isShouldRegXiaoM isHavePerm true");
                    } else {
                        LogUtil.d("isShouldRegXiaoM isMiPhoneAndMIUI is false");
                        shouldRegXiaoMi = false;
                        cachedShouldReg = false;
                    }
                } catch (Exception e) {
                    shouldRegXiaoMi = false;
                    cachedShouldReg = false;
                    LogUtil.printErr(e);
                }
            }
        }

        return shouldRegXiaoMi;
    }

    /**
     * Runs both checks on every call and caches nothing. For example, a Xiaomi manufacturer with a
     * non-MIUI ROM gives false.
     */
    public static boolean isMiPhoneAndMiui(){
        boolean shouldRegXiaoMi;
        boolean isMiPhone = isXiaomiManufacturer();
        boolean isMIUI = isMiuiRom();
        shouldRegXiaoMi = isMiPhone && isMIUI;
        return shouldRegXiaoMi;
    }

    /**
     * 是否为小米设备
     */
    private static boolean isXiaomiManufacturer() {
        String manu = Build.MANUFACTURER;
        // The comparison ignores case, so "XIAOMI" and "xiaomi" also match.
        if("Xiaomi".equalsIgnoreCase(manu)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否为MIUI系统
     * 判断方式：
     * 1.sdk >= 26，通过读取小米特有的SystemProperties的ro.miui.ui.version.name字段是否有值判断
     * 2.sdk < 26，尝试读取build.prop文件检测版本
     */
    private static boolean isMiuiRom() {
        boolean result = false;

        // On API 26 and up, only a non-empty version name is needed. Below API 26, build.prop must
        // contain both a version code and a version name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                @SuppressLint("PrivateApi")
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method method = systemProperties.getDeclaredMethod("get", String.class);
                // SystemProperties.get is static, so the receiver passed to invoke is ignored.
                // TextUtils.isEmpty treats both null and "" as absent.
                String miuiVersionName = (String) method.invoke(systemProperties, "ro.miui.ui.version.name");
                result = !TextUtils.isEmpty(miuiVersionName);
            } catch (ClassNotFoundException e) {
                LogUtil.printErr(e);
            } catch (NoSuchMethodException e) {
                LogUtil.printErr(e);
            } catch (IllegalAccessException e) {
                LogUtil.printErr(e);
            } catch (InvocationTargetException e) {
                LogUtil.printErr(e);
            }
        } else {
            Properties properties = new Properties();

            FileInputStream fileInputStream = null;
            try {
                // build.prop is read from the directory returned by
                // Environment.getRootDirectory().
                fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(fileInputStream);

                String miuiVersionCode = properties.getProperty("ro.miui.ui.version.code");
                String miuiVersionName = properties.getProperty("ro.miui.ui.version.name");

                // A version code without a version name still gives false.
                result = !TextUtils.isEmpty(miuiVersionCode) && !TextUtils.isEmpty(miuiVersionName);
            } catch (Exception e) {
                LogUtil.printErr(e);
            } finally {
                // Runs whether or not the load succeeds. fileInputStream is still null if opening
                // the file threw.
                closeQuietly(fileInputStream);
            }
        }

        return result;
    }

    /**
     * Accepts null, and a failing close is only logged, so it cannot replace the MIUI result with
     * an exception.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LogUtil.printErr(e);
        }
    }

}
