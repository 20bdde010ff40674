/*
 * Persists upgrade and login state for the account-auth module in the preference file named by
 * ACCOUNT_AUTH_SP, and compares dotted version strings. Most accessors open that file through
 * SharedPreferencesManager and write with commit, while the auto-login pair uses the platform
 * SharedPreferences and writes with apply. The silent-download switch and the auto-login flag are
 * stored under per-user keys built by MD5Util.encrypt of an id joined with a suffix; every other
 * entry uses a fixed key. checkIsUpgradeSuccess reads the target version stored by
 * setClickUpgradeTargetVersion and compares it with the running product version through
 * compareVersionIgnoreLength. The preference accessors catch and log their own exceptions and fall
 * back to a default, while the version comparison methods throw instead.
 */
package com.alipay.mobile.android.security.upgrade.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.android.security.upgrade.config.UpgradeConfig;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.MD5Util;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public class SharePreferenceUtil {
    private static final String TAG = "AuthUtil";

    /**
     * Name of the preference file that every accessor in this class opens, whichever API it goes
     * through.
     */
    public static final String ACCOUNT_AUTH_SP = "com.alipay.android.phone.wallet.accountauth";

    private static final String USER_SILENT_DOWN_SWITCH_KEY = "UserSilentDownSwitch";
    private static final String USER_AUTO_LOGIN_KEY = "UserAutoLogin";

    private static final String UPGRADE_CONCRETE_VERSION = "upgrade_concrete_version";
    private static final String UPGRADE_INSTALL_TYPE = "upgrade_install_type";
    /**
     * Fallback for the silent-download switch when no per-user value can be read.
     */
    private static final int WIFI_SILENT = 1;
    /**
     * Install-type codes stored together with the target version; NORMAL_INSTALL is also the
     * fallback returned by getUpgradeInstallType.
     */
    public static final int SILENT_INSTALL = 11;
    public static final int FORCE_INSTALL = 33;
    public static final int NORMAL_INSTALL = 22;

    public static final String EMPTY_STRING = "";
    private static final String UPGRADE_TARGET_VERSION = "upgrade_target_version";
    private static final String UPDATE_DOWNLOAD_FAILED = "update_download_failed";
    private static final String UPDATE_DOWNLOAD_MD5_FAILED = "update_download_md5_failed";
    private static final String UPGRADE_INSTALL_CURRENT_VERSION = "upgrade_install_current_version";
    /**
     * Kept only in memory and never written to preferences, so it is false again in each new
     * process and is shared by all callers through the static setter and getter.
     */
    private static boolean isForceAbortLogin = false;

    /**
     * Returns WIFI_SILENT (1) unless the current user has a stored value; the same default covers
     * an empty user id, a null preference object, an empty derived key, a missing entry and any
     * exception.
     */
    public static int getUserSilentSwitchState() {
        int switchValue = WIFI_SILENT;
        try {
            String userId = UpgradeConfig.getInstance().getCurrentUserId();
            if (!TextUtils.isEmpty(userId)) {
                APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
                if (preferences != null) {
                    // Joining the user id into the key gives each user a separate switch entry in
                    // the shared file, so setUserSilentSwitchState must build its key the same way
                    // for reads to find its writes.
                    String userIdKey = MD5Util.encrypt(userId + USER_SILENT_DOWN_SWITCH_KEY);
                    if (!TextUtils.isEmpty(userIdKey)) {
                        switchValue = preferences.getInt(userIdKey, WIFI_SILENT);
                    }
                }
                LoggerFactory.getTraceLogger().debug(TAG, "getUserSilentSwitchState Switch = " + switchValue);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        return  switchValue;
    }

    /**
     * When no user id is available the call returns without writing or logging anything, so a
     * value set before a user is known is dropped.
     */
    public static void setUserSilentSwitchState(int pStateValue) {

        try {
            String userId = UpgradeConfig.getInstance().getCurrentUserId();
            if (!TextUtils.isEmpty(userId)) {
                APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
                if (preferences != null) {
                    String userIdKey = MD5Util.encrypt(userId + USER_SILENT_DOWN_SWITCH_KEY);
                    if (!TextUtils.isEmpty(userIdKey)) {
                        preferences.putInt(userIdKey, pStateValue);
                        preferences.commit();
                    }
                }

                LoggerFactory.getTraceLogger().debug(TAG, "setUserSilentSwitchState Switch = " + pStateValue);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "setUserSilentSwitchState", e);
        }
    }

    /**
     * Tri-state result: 1 or 0 as written by setCurrentAutoLoginState, or -1 when the id is empty,
     * no entry exists for it, or reading fails.
     */
    public static int getCurrentAutoLoginState(String pImgAuthSlidStr) {

        int autoAuthState = -1;

        try {
            // Opens the file through the platform Context API rather than
            // SharedPreferencesManager, unlike the other accessors in this class.
            SharedPreferences preferences = LauncherApplicationAgent.getInstance().getApplicationContext().getSharedPreferences(ACCOUNT_AUTH_SP, Activity.MODE_PRIVATE);
            if (preferences != null) {
                if (!TextUtils.isEmpty(pImgAuthSlidStr)) {
                    String userIdKey = MD5Util.encrypt(pImgAuthSlidStr + USER_AUTO_LOGIN_KEY);
                    if (!TextUtils.isEmpty(userIdKey)) {
                        if (preferences.contains(userIdKey)) {
                            autoAuthState = preferences.getInt(userIdKey, -1);
                        }

                        // 调试日志
                        LoggerFactory.getTraceLogger().debug(TAG, String.format("getCurrentAutoLoginState = %s", autoAuthState));
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getCurrentAutoLoginState", e);
        }

        return autoAuthState;
    }

    /**
     * The id passed here must match the one later passed to getCurrentAutoLoginState, because both
     * join it with USER_AUTO_LOGIN_KEY to form the same key.
     */
    public static void setCurrentAutoLoginState(String pImgAuthSlidStr, boolean pAutoLogin) {

        try {
            SharedPreferences preferences = LauncherApplicationAgent.getInstance().getApplicationContext().getSharedPreferences(ACCOUNT_AUTH_SP, Activity.MODE_PRIVATE);
            if (preferences != null) {
                if (!TextUtils.isEmpty(pImgAuthSlidStr)) {
                    String userIdKey = MD5Util.encrypt(pImgAuthSlidStr + USER_AUTO_LOGIN_KEY);
                    if (!TextUtils.isEmpty(userIdKey)) {
                        // Stores true as 1 and false as 0; apply updates the in-memory map at once
                        // but writes to disk asynchronously, unlike the commit calls used
                        // elsewhere.
                        preferences.edit().putInt(userIdKey, pAutoLogin ? 1 : 0).apply();

                        // 调试日志
                        LoggerFactory.getTraceLogger().debug(TAG, String.format("setCurrentAutoLoginState = %s", pAutoLogin));
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "setCurrentAutoLoginState", e);
        }
    }

    /**
     * An empty version skips both writes, so the install type is only ever stored together with a
     * target version, and removeClickUpgradeTargetVersion clears the pair together.
     */
    public static void setClickUpgradeTargetVersion(String pValue, int installType) {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                if (!TextUtils.isEmpty(pValue)) {
                    preferences.putString(UPGRADE_TARGET_VERSION, pValue);
                    preferences.putInt(UPGRADE_INSTALL_TYPE, installType);
                    preferences.commit();

                    // 调试日志
                    LoggerFactory.getTraceLogger().debug(TAG, "setClickUpgradeTargetVersion = " + pValue);
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "setCurrentAutoLoginState", e);
        }
    }

    public static void removeClickUpgradeTargetVersion() {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                    preferences.remove(UPGRADE_TARGET_VERSION);
                    preferences.remove(UPGRADE_INSTALL_TYPE);
                    preferences.commit();
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "setCurrentAutoLoginState", e);
        }
    }

    /**
     * Returns EMPTY_STRING when nothing is stored and null only when the preference object is null
     * or reading throws; checkIsUpgradeSuccess treats both cases as having no target.
     */
    public static String getTargetVersion() {
        String targetVersion = null;

        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                targetVersion = preferences.getString(UPGRADE_TARGET_VERSION, EMPTY_STRING);

                // 调试日志
                LoggerFactory.getTraceLogger().debug(TAG, "getTargetVersion = " + targetVersion);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getTargetVersion", e);
        }

        return targetVersion;
    }

    /**
     * Falls back to NORMAL_INSTALL when no type is stored, which includes the state after
     * removeClickUpgradeTargetVersion.
     */
    public static int getUpgradeInstallType() {
        int installType = NORMAL_INSTALL;

        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                installType = preferences.getInt(UPGRADE_INSTALL_TYPE, NORMAL_INSTALL);
                // 调试日志
                LoggerFactory.getTraceLogger().debug(TAG, "getUpgradeInstallType = " + installType);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getUpgradeInstallType", e);
        }

        return installType;
    }

    /**
     * True only when a target version is stored, the running version is known, and the running
     * version is at or above the target. For example, target 10.1 with current 10.1.2 pads the
     * target to 10.1.0; the segments compare 10=10, 1=1, then 2 against 0, giving 2 and therefore
     * true. Target 10.2.0 with current 10.1.8 stops at 1-2=-1 and returns false.
     */
    public static boolean checkIsUpgradeSuccess() {
        boolean result = false;

        // 1. 获取目标版本和当前版本
        String targetVersion = getTargetVersion();
        String currentVersion = AppInfo.getInstance().getmProductVersion();

        // 2. 判断
        if (TextUtils.isEmpty(targetVersion)) {
            result = false;
        } else if (TextUtils.isEmpty(currentVersion)) {
            result = false;
        } else {
            // 比较版本号
            if (compareVersionIgnoreLength(currentVersion, targetVersion) >= 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Read, increment, write back: the count starts from the default 0, so the first failure
     * stores 1 and the n-th stores n, until reInitDownloadFailedCount removes the key.
     */
    public static void recordDownloadFailed() {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                int count = preferences.getInt(UPDATE_DOWNLOAD_FAILED, 0);
                count++;
                preferences.putInt(UPDATE_DOWNLOAD_FAILED, count);
                preferences.commit();

                // 调试日志
                LoggerFactory.getTraceLogger().debug(TAG, "recordDownloadFailed = " + count);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "recordDownloadFailed", e);
        }
    }

    /**
     * Removing the key rather than writing 0 makes getDownloadFailedCount fall back to its default
     * of 0.
     */
    public static void reInitDownloadFailedCount() {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                preferences.remove(UPDATE_DOWNLOAD_FAILED);
                preferences.commit();
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "reInitDownloadFailedCount", e);
        }
    }

    public static int getDownloadFailedCount() {
        int count = 0;

        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                count = preferences.getInt(UPDATE_DOWNLOAD_FAILED, 0);
                // 调试日志
                LoggerFactory.getTraceLogger().debug(TAG, "getDownloadFailedCount = " + count);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getDownloadFailedCount", e);
        }

        return count;
    }


    /**
     * Same read-increment-write steps as recordDownloadFailed but on a separate key, so this count
     * grows independently of the general download-failure count.
     */
    public static void recordDownloadMd5Failed() {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                int count = preferences.getInt(UPDATE_DOWNLOAD_MD5_FAILED, 0);
                count++;
                preferences.putInt(UPDATE_DOWNLOAD_MD5_FAILED, count);
                preferences.commit();

                // 调试日志
                LoggerFactory.getTraceLogger().debug(TAG, "recordDownloadMd5Failed = " + count);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "recordDownloadMd5Failed", e);
        }
    }

    public static void reInitDownloadMd5Failed() {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                preferences.remove(UPDATE_DOWNLOAD_MD5_FAILED);
                preferences.commit();
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "reInitDownloadMd5Failed", e);
        }
    }

    public static int getDownloadMd5FailedCount() {
        int count = 0;

        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                count = preferences.getInt(UPDATE_DOWNLOAD_MD5_FAILED, 0);
                // 调试日志
                LoggerFactory.getTraceLogger().debug(TAG, "getDownloadMd5FailedCount = " + count);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getDownloadMd5FailedCount", e);
        }

        return count;
    }

    /**
     * Shares one key with removeClickInstallLastVersion and getClickInstallLastVersion; an empty
     * value writes nothing, so the previous entry stays in place.
     */
    public static void setClickInstallCurrentVersion(String pValue) {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                if (!TextUtils.isEmpty(pValue)) {
                    preferences.putString(UPGRADE_INSTALL_CURRENT_VERSION, pValue);
                    preferences.commit();

                    // 调试日志
                    LoggerFactory.getTraceLogger().debug(TAG, "setClickInstallCurrentVersion = " + pValue);
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "setClickInstallCurrentVersion", e);
        }
    }

    public static void removeClickInstallLastVersion() {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                preferences.remove(UPGRADE_INSTALL_CURRENT_VERSION);
                preferences.commit();
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "removeClickInstallLastVersion", e);
        }
    }

    /**
     * Same defaults as getTargetVersion: EMPTY_STRING when unset, and null only if the preference
     * object is null or reading throws.
     */
    public static String getClickInstallLastVersion() {
        String targetVersion = null;

        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                targetVersion = preferences.getString(UPGRADE_INSTALL_CURRENT_VERSION, EMPTY_STRING);

                // 调试日志
                LoggerFactory.getTraceLogger().debug(TAG, "getClickInstallLastVersion = " + targetVersion);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getClickInstallLastVersion", e);
        }

        return targetVersion;
    }

    public static void setForceAbortLoginStatus(boolean forceAbort) {
        isForceAbortLogin = forceAbort;
    }

    public static boolean getForceAbortLoginStatus() {
       return isForceAbortLogin;
    }

    /**
     * 逐段按整数比较版本号
     * <p/>
     * 返回负数表示version1小于version2
     * 0表示version1等于version2
     * 正数表示version1大于version2
     *
     * @param version1 版本号1
     * @param version2 版本号2
     * @return 负数, 0, 正数
     */
    public static int compareVersion(String version1, String version2) {
        // spitString returns null only for a null argument, so the check below rejects null
        // versions before any segment is parsed.
        String V1[] = spitString(version1);
        String V2[] = spitString(version2);
        if (V1 == null || V2 == null) {
            throw new IllegalArgumentException("v1 or v2 should not be null");
        }

        // compareVersionIgnoreLength pads the shorter string, so through that path both arrays
        // arrive here with equal length.
        if (V1.length < V2.length) {
            throw new IllegalArgumentException("v1 or v2 should not be the same length");
        }

        for (int i = 0; i < V1.length; i++) {
            int segment1 = Integer.parseInt(V1[i]);
            int segment2 = Integer.parseInt(V2[i]);

            if (segment1 != segment2) {
                // Segments compare as integers, not as text: 3.10 against 3.9 returns 10-9=1, so
                // 3.10 counts as the newer version.
                return segment1 - segment2;
            }
        }

        return 0;
    }

    public static int compareVersionIgnoreLength(String v1, String v2) {
        String[] vStrings1 = spitString(v1);
        String[] vStrings2 = spitString(v2);
        // With a null argument the padding is skipped, and compareVersion then throws
        // IllegalArgumentException.
        if (vStrings1 != null && vStrings2 != null && vStrings1.length != vStrings2.length) {
            boolean isV1Longer = vStrings1.length > vStrings2.length;
            StringBuilder shorterV = new StringBuilder(isV1Longer ? v2 : v1);
            int diff = Math.abs(vStrings1.length - vStrings2.length);
            for (int i = 0; i < diff; i++) {
                shorterV.append(".0");
            }
            //需要修改字符串长度较短的那个
            if (isV1Longer) {
                v2 = shorterV.toString();
            } else {
                v1 = shorterV.toString();
            }
        }
        return compareVersion(v1, v2);
    }

    public static String[] spitString(String version) {
        if (version == null) {
            return null;
        }

        // The dot is escaped because split takes a regular expression, in which a bare dot matches
        // any character; split also drops trailing empty strings, so 10.1. yields two segments.
        return version.split("\\.");
    }

    /**
     * Stores under UPGRADE_CONCRETE_VERSION, a key separate from the target version that
     * checkIsUpgradeSuccess reads; empty values are ignored.
     */
    public static void setUpgradeVersion(String pValue) {
        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                if (!TextUtils.isEmpty(pValue)) {
                    preferences.putString(UPGRADE_CONCRETE_VERSION, pValue);
                    preferences.commit();

                    // 调试日志
                    LoggerFactory.getTraceLogger().debug(TAG, "setUpgradeVersion = " + pValue);
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "setUpgradeVersion", e);
        }
    }

    /**
     * Returns EMPTY_STRING when unset, and null only if the preference object is null or reading
     * throws.
     */
    public static String getUpgradeVersion() {
        String targetVersion = null;

        try {
            APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), ACCOUNT_AUTH_SP);
            if (preferences != null) {
                targetVersion = preferences.getString(UPGRADE_CONCRETE_VERSION, EMPTY_STRING);

                // 调试日志
                LoggerFactory.getTraceLogger().debug(TAG, "getUpgradeVersion = " + targetVersion);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getUpgradeVersion", e);
        }

        return targetVersion;
    }
}
