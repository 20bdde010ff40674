/*
 * Holds shared string keys and numeric codes for the upgrade flow. These cover where an upgrade
 * dialog came from, package URL and MD5 keys, cache keys, dialog-choice and check-result codes,
 * update-type codes in two encodings, network-type labels, action strings, time periods, and parts
 * of an upgrade package file name. It declares only static fields and no behavior.
 */
package com.alipay.mobile.android.security.upgrade.util;

public class UpgradeConstants {

    public static final String UPGRADE_FROM_ABOUT_CHECK = "upgrade_from_about_check";//关于点击检查更新按钮
    public static final String UPGRADE_FROM_LOGIN = "upgrade_from_login";			//登录时发现有新版本
    public static final String UPGRADE_FROM_SYNC = "upgrade_from_sync";

    public static final String UPGRADE_DIALOG_FROM_WHERE = "upgrade_dialog_from_where";
    public static final String UPGRADE_DOWNLOAD_URL = "upgrade_download_url";
    public static final String UPGRADE_GUIDE_MEMO = "upgrade_guide_memo";
    public static final String UPGRADE_NEWST_VERSION = "upgrade_newest_version";
    public static final String UPGRADE_EXIST_NEW_VERSION = "upgrade_exist_new_version";//是否有新的版本
    public static final String FORCE_UPGRADE_EXIST_NEWVERSION = "force_upgrade_exist_newversion";//是否有新的版本
    public static final String UPGRADE_VERSION = "upgrade_version";
    public static final String UPGRADE_PACKAGE_FULL_MD5 = "upgrade_package_full_md5";
    public static final String FORCE_UPGRADE_LIGHT_DOWN_URL="force_upgrade_light_down_url";//轻量下载地址
    public static final String FORCE_UPGRADE_LIGHT_MD5 ="force_upgrade_light_md5";//轻量包md5
    public static final String FORCE_UPGRADE_PACKAGE_DOWNLOAD_URL = "force_upgrade_package_download_url";//重量下载地址
    public static final String FORCE_UPGRADE_MD5 = "force_upgrade_md5";//重量包md5
    public static final String FORCE_UPGRADE_TARGET_VERSION = "force_upgrade_target_version";//轻量包upgradeversion  即全版本号
    public static final String FORCE_UPGRADE_TARGET_CONCRETE_VERSION = "force_upgrade_target_concrete_version";//轻量包版本号
    public static final String FORCE_UPGRADE_MSG= "force_upgrade_msg";
    public static final String FORCE_UPGRADE_IMAGE_URL="force_upgrade_image_url";//轻量包图文url
    public static final String FORCE_UPGRADE_TAG= "force_upgrade_tag";//登录强制标识
    public static final String UPDATE_FORCE_STOP= "force_stop";
    public static final String UPDATE_STOP= "stop";//版本停用
    public static final String DATA ="data";

    /**
     * Three codes that choose whether an update dialog is shown and, if so, which kind.
     */
    public final static int NOT_SHOW_UPDATE_DIALOG = 1;
    public final static int SHOW_UPDATE_SILENT_DIALOG = 2;
    public final static int SHOW_UPDATE_NORMAL_DIALOG = 3;
    /**
     * 7*24*60*60 = 604800, the number of seconds in seven days; IGNORE_UPDATE_PERIOD below has the
     * same value.
     */
    public final static long VALID_SILENT_INFO_PERIOD = 7 * 24 * 60 * 60;
    public final static long IGNORE_UPDATE_PERIOD = 7 * 24 * 60 * 60;
    public final static String UPDATE_INFO_CACHE_KEY = "about_update_info_cache_key";//全量包全平台
    public final static String UPDATE_SILENT_INFO_CACHE_KEY = "update_silent_info_cache_key";//轻量包
    public final static String UPDATE_INFO_CACHE_ON_ERROR_KEY = "update_info_cache_on_error_key";
    public final static String IGNORE_UPDATE_VERSION_KEY = "about_ignore_update_version";//忽略本次版本
    /**
     * Unlike the surrounding constants, these three are not final, so they are not compile-time
     * constants and can be reassigned at run time.
     */
    public static int HAS_NEW_VERSION = 1;
    public static int HAS_NO_NEW_VERSION = 2;
    public static int HAS_SOME_ERROR = 3;

    public static final String UPDATE_VERSION = "update_version";
    /**
     * Each ABOUT_UPDATE code equals 201 plus the numeric value of the matching LOGIN_UPDATE
     * string: no need is 201 and 0, optional 202 and 1, must 203 and 2, notice 204 and 3. Mapping
     * between the two sets must therefore follow the names, not the declaration order.
     */
    public static final int ABOUT_UPDATE_MUST = 203;
    public static final int ABOUT_UPDATE_NOTICE = 204;
    public static final int ABOUT_UPDATE_OPTIONAL = 202;
    public static final int ABOUT_UPDATE_NONEED = 201;
    public final static String LOGIN_UPDATE_OPTIONAL = "1";
    public final static String LOGIN_UPDATE_NOTICE = "3";
    public final static String LOGIN_UPDATE_MUST = "2";
    public final static String LOGIN_UPDATE_NONEED = "0";
    public final static String UPDATE_CLIENT = "com.alipay.mobile.about.UPDATE_CLIENT";
    public final static String UPDATE_CHECK_VERSION = "com.alipay.mobile.about.UPDATE_CHECK_VERSION";
    /**
     * 3*60*1000 = 180000, three minutes in milliseconds.
     */
    public final static long SYNC_UPDATE_DEFAULT_TIME_INTERVAL = 3 * 60 * 1000;
    //网络类型字段
    public final static String UPGRADE_NET_TYPE_ALL = "ALL";
    /**
     * Network-type labels, declared next to UPGRADE_NET_TYPE_ALL above.
     */
    public final static String UPGRADE_NET_TYPE_2G = "2G";
    public final static String UPGRADE_NET_TYPE_3G = "3G";
    public final static String UPGRADE_NET_TYPE_4G = "4G";
    public final static String UPGRADE_NET_TYPE_WIFI = "WIFI";

    /**
     * Start and end of an upgrade package file name, with .apk as the file extension.
     */
    public final static String APKNAME_PREFIX = "AlipayUpgradePkg_AccountAuth_";
    public final static String APKNAME_ENDFIX = ".apk";
    public final static String LOG_TAG = "UPDATE";
    public final static String SECURITY_LOGIN_USERID = "userId";
    public final static String SECURITY_LOGIN = "com.alipay.security.login";
    public static final String LAUNCHER_STATUS_CHANGED = "com.alipay.mobile.LAUNCHER_STATUS_CHANGED";


}
