package com.youku.uplayer;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.youku.player.util.Logger;
import com.youku.player.util.SysLoadLibsUtil;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 获取系统信息的接口
 */
@Deprecated
public class GetSysInfo {
    public static final String TAG = GetSysInfo.class.getSimpleName();

    static {
        SysLoadLibsUtil.loadLibrary("GetSystemInfo");
    }

    /**
     * 获取机器内存信息的方法
     *
     * @return 总内存大小
     */
    public long getMemoryTotalSize() {
        // Memory and storage sizes come from native code; their units are defined there.
        return getMemTotalSize();
    }

    /**
     * 获取机器内存信息的方法
     *
     * @return 剩余内存
     */
    public long getMemoryFreeSize() {
        return getMemFreeSize();
    }

    /**
     * 获取总的磁盘大小
     *
     * @return 总的磁盘大小
     */
    public long getExternTotalSize() {
        return getExternalStorageTotalSize();
    }

    /**
     * 获取剩余磁盘大小
     *
     * @return 剩余磁盘大小
     */
    public long getExternFreeSize() {
        return getExternalStroageFreeSize();
    }

    /**
     * 获取CPU核心数目
     *
     * @return 总核心数目
     */
    public int getCpuCoresNumber() {
        return getCpuCoresNum();
    }

    /**
     * 是否支持NEON指令
     *
     * @return 是与否
     */
    public boolean isSurpportNeon() {
        return isCpuSurpportNeon();
    }

    public boolean isSurpportArch64() {
        return isCpuSurpportArch64();
    }

    /**
     * 获取指定CPU 核心最大频率
     *
     * @param coreid 核心id
     * @return 频率
     */
    public int getCoresMaxFrequence(int coreid) {
        return getCoresMaxFreq(coreid);
    }

    /**
     * 获取指定CPU 核心最小频率
     *
     * @param coreid 核心id
     * @return 频率
     */
    public int getCoresMinFrequence(int coreid) {
        return getCoresMinFreq(coreid);
    }

    /**
     * @return 处理器体系结构
     */
    public String getArchitectureName() {
        return getCpuArchitecture();
    }

    /**
     * @return 图形渲染器名称
     */
    public String getGraphicsRenderer() {
        return getGpuRenderer();
    }

    /**
     * @return 图形供应商
     */
    public String getGraphicsVendor() {
        return getGpuVendor();
    }

    /**
     * @return 图形执行版本
     */
    public String getGraphicsVersion() {
        return getGpuVersion();
    }

    /**
     * @return 设备序列号
     */
    public String getPhoneSerialNumber() {
        return getPhoneSerialNo();
    }

    /**
     * @return 设备型号
     */
    public String getPhoneDeviceModel() {
        return getPhoneDevModel();
    }

    /**
     * @return Android版本号
     */
    public String getPhoneAndroidSdkVersion() {
        return getPhoneSdkVersion();
    }

    /**
     * @return Android发行版本号
     */
    public String getPhoneAndroidVersion() {
        return getPhoneVersionRelease();
    }

    /**
     * @return 设备属性
     */
    public String getUA() {
        return Build.MODEL;
    }

    /**
     * @return cpu型号
     */
    public String getCPUVendor() {
        return getCpuName();
    }

    /**
     * 获取手机像素
     *
     * @param context
     * @return 手机像素
     */
    public String getPixel(Context context) {
        // Reports the physical screen size as "width*height", or "" if any step throws.
        int screenWidth;
        int screenHeight;
        String pixel = "";
        try {
            Display localDisplay = ((WindowManager) context.getSystemService(
                    "window")).getDefaultDisplay();
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            localDisplay.getMetrics(localDisplayMetrics);
            // API 17+ has getRealSize, which includes system decorations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point localPoint = new Point();
                localDisplay.getRealSize(localPoint);
                screenWidth = localPoint.x;
                screenHeight = localPoint.y;
            } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                screenWidth = ((Integer) mGetRawW.invoke(localDisplay)).intValue();
                screenHeight = ((Integer) mGetRawH.invoke(localDisplay)).intValue();
            } else {
                // Below API 14 the metrics size is used, which can leave out system bars.
                screenWidth = localDisplayMetrics.widthPixels;
                screenHeight = localDisplayMetrics.heightPixels;
            }
            pixel = screenWidth + "*" + screenHeight;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return pixel;
    }

    /**
     * 获取Android设备的id，唯一标示
     *
     * @param context
     * @return
     */
    public String getDeViceId(Context context) {
        // Returns ANDROID_ID, which can be null and can change after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    /**
     * The name of the underlying board【主板】, like "goldfish".
     * @return
     */
    public String getBoard(){
        return Build.BOARD;
    }

    /**
     * The system bootloader version number.
     * @return
     */
    public String getBootLoader(){
        return Build.BOOTLOADER;
    }

    /**
     * The name of the industrial design.
     * @return
     */
    public String getDevice(){
        return Build.DEVICE;
    }

    /**
     * A build ID string meant for displaying to the user
     * @return
     */
    public String getDisplay(){
        return Build.DISPLAY;
    }

    /**
     * A string that uniquely identifies this build. 
     * @return
     */
    public String getFingerprint(){
        return Build.FINGERPRINT;
    }

    /**
     * The name of the hardware (from the kernel command line or /proc).
     * @return
     */
    public String getHardWare(){
        return Build.HARDWARE;
    }

    /**
     * The host the build was made on.
     * @return
     */
    public String getHost(){
        return Build.HOST;
    }

    /**
     * Either a changelist number, or a label like "M4-rc20".
     * @return
     */
    public String getID(){
        return Build.ID;
    }

    /**
     * The manufacturer of the product/hardware.
     * @return
     */
    public String getanufacturer(){
        return Build.MANUFACTURER;
    }

    /**
     * The end-user-visible name for the end product.
     * @return
     */
    public String getModel(){
        return Build.MODEL;
    }

    /**
     * The name of the overall product.
     * @return
     */
    public String getProduct(){
        return Build.PRODUCT;
    }

    /**
     * A hardware serial number, if available. 【串行的】
     * @return
     */
    public String getSerial(){
        return Build.SERIAL;
    }

    /**
     * Either "user" or "eng".
     * @return
     */
    public String getType(){
        return Build.TYPE;
    }

    /**
     * Value used for when a build property is unknown.
     * @return
     */
    public String getUnknown(){
        return Build.UNKNOWN;
    }

    /**
     * The user who made the build.
     * @return
     */
    public String getUser(){
        return Build.USER;
    }

    /**
     * CPU_ABI and CPU_ABI2 are deprecated in the platform in favor of SUPPORTED_ABIS.
     */
    public String getCpuAbi(){
        return Build.CPU_ABI;
    }

    public String getCpuAbi2(){
        return Build.CPU_ABI2;
    }

    public String getRadio(){
        return Build.RADIO;
    }

    /**
     * 判断是否root
     *
     * @return
     */
    public boolean isDeviceRooted() {
        // Only checks the two common su locations, so the result can be false on rooted devices
        // with su elsewhere.
        boolean rooted = false;
        try {
            rooted = new File("/system/bin/su").exists()
                    || new File("/system/xbin/su").exists();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return rooted;
    }

    private native long getMemTotalSize();

    private native long getMemFreeSize();

    private native long getExternalStorageTotalSize();

    private native long getExternalStroageFreeSize();

    private native int getCpuCoresNum();

    private native boolean isCpuSurpportNeon();

    private native boolean isCpuSurpportArch64();

    private native int getCoresMaxFreq(int coreid);

    private native int getCoresMinFreq(int coreid);

    private native String getCpuArchitecture();

    private native String getGpuRenderer();

    private native String getGpuVendor();

    private native String getGpuVersion();

    private native String getPhoneSerialNo();

    private native String getPhoneDevModel();

    private native String getPhoneSdkVersion();

    private native String getPhoneVersionRelease();

    private native String getCpuName();
}
