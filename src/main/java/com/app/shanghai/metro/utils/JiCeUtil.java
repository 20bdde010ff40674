/*
 * Reports clicks and exposures of ads and page positions to the JiceSDK analytics tracker. Each
 * public statistics method first calls init to lazily create the shared config and SDK handle. It
 * then queues a task on a static three-thread pool. The task builds a parameter map from the ad or
 * position, the user from AppUserInfoUitl, location, device and version data from
 * MainActivity.instance's base info, and the manifest channel from getChannel, and sends it as a
 * "clk" or "view" event. The nested enum supplies the "type" code that tells ad, point and page
 * events apart. Failures on the caller's thread and inside the task are caught and discarded, so a
 * tracking call does not throw to its caller and a failed event is simply not sent.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galvizo.jicesdk.api.JiceConfig;
import com.galvizo.jicesdk.api.JiceSDK;
import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.ui.main.MainActivity;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 极策埋点  统计
 */


public class JiCeUtil {

    /**
     * Built once by init and handed to JiceSDK.getInstance; its six constructor arguments are
     * fixed in init.
     */
    private JiceConfig config;
    /**
     * Stays null until init succeeds. Each queued task dereferences it, so if SDK creation failed,
     * the task's NullPointerException is swallowed and that event is dropped.
     */
    private JiceSDK mJiceAPI = null;
    private static JiCeUtil Instance;
    /**
     * Static, so shared by all instances. At most three events are built and sent at once and
     * further tasks wait in the pool's queue, so map values are read when a task runs, not when
     * the tracking call was made.
     */
    static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);

    public JiCeUtil() {

    }

    /**
     * Lazy singleton with double-checked locking on the class. The public constructor still allows
     * other instances, each with its own config and SDK handle but all sharing the static pool.
     */
    public static JiCeUtil getInstance() {
        if (Instance == null) {
            synchronized (JiCeUtil.class) {
                if (Instance == null) {
                    Instance = new JiCeUtil();
                }
            }
        }
        return Instance;
    }

    /**
     * 初始化
     */
    private void init() {

        try {
            // Each field is created only while null, so repeated calls are cheap and a failed
            // attempt is retried on the next tracking call.
            if (config == null) {
                config = new JiceConfig(false, false, true, false, null,null);
            }
            if (mJiceAPI == null) {
                // The SDK is obtained with the application-wide context from
                // MockLauncherApplicationAgent, not the context passed to the tracking methods.
                mJiceAPI = JiceSDK.getInstance(MockLauncherApplicationAgent.getInstance().getApplicationContext(), config);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 广告点击
     */
    public void clickStatistics(Context mContext, BannerAd bannerAd) {
        try {
            init();
            // Ad events go out only for a non-null ad whose creativeId and spotId are both
            // non-empty; otherwise the call does nothing. adsId and positionId are not checked.
            if (null != bannerAd && (!TextUtils.isEmpty(bannerAd.creativeId) && !TextUtils.isEmpty(bannerAd.spotId))) {
                // bannerAd and mContext are captured by the task, and their fields are read later
                // on a pool thread, so changes made to the same BannerAd after this call can show
                // up in the event.
                fixedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap params = new HashMap<>();
                            params.put("ads_id", bannerAd.adsId);
                            params.put("creative_id", bannerAd.creativeId);
                            params.put("spot_id", bannerAd.spotId);
                            params.put("position_id", bannerAd.positionId);
                            // User id and mobile come from the AppUserInfoUitl singleton at the
                            // moment the task runs.
                            params.put("id", AppUserInfoUitl.getInstance().getUserId());
                            params.put("phonenumber", AppUserInfoUitl.getInstance().getMobile());
                            // MainActivity.instance is read statically; if it is null when the
                            // task runs, this line throws and the catch below discards the whole
                            // event.
                            params.put("position_longitude_latitude", MainActivity.instance.getBaseInfoUtil().getPosition_longitude_latitude());
                            params.put("position_province", MainActivity.instance.getBaseInfoUtil().getPosition_province());
                            params.put("position_province_code", MainActivity.instance.getBaseInfoUtil().getPosition_province_code());
                            params.put("position_city", MainActivity.instance.getBaseInfoUtil().getPosition_city());
                            params.put("position_city_code", MainActivity.instance.getBaseInfoUtil().getPosition_city_code());
                            params.put("position_area", MainActivity.instance.getBaseInfoUtil().getPosition_area());
                            params.put("position_area_code", MainActivity.instance.getBaseInfoUtil().getPosition_area_code());
                            params.put("phone_device_id", MainActivity.instance.getBaseInfoUtil().getPhone_device_id());
                            params.put("app_version_name", MainActivity.instance.getBaseInfoUtil().getApp_version());
                            // The channel is looked up through the package manager on every event
                            // rather than cached.
                            params.put("downloadChannel", getChannel(mContext));
                            params.put("station_id", MainActivity.instance.getBaseInfoUtil().getStationId());
                            // Ad, point and page events share the "clk" and "view" names, so
                            // "type" tells them apart; here it is "adv".
                            params.put("type", JiCePositionCode.Adv.getPositionCode());
                            // Sent as a "clk" event; the same map is then logged under that tag.
                            mJiceAPI.trackEventName("clk", params);
                            LogUtil.d("clk", params.toString());
                        } catch (Exception e) {

                        }
                    }
                });

            }
        } catch (Exception e) {

        }


    }


    /**
     * 普通点位点击
     */
    public void clickStatistics(Context mContext, String positionId, String pid) {

        try {
            init();
            // No guard here. The fresh BannerAd carries only positionId, so ads_id, creative_id
            // and spot_id hold BannerAd's default field values.
            BannerAd bannerAd = new BannerAd();
            bannerAd.positionId = positionId;

            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HashMap params = new HashMap<>();
                        params.put("ads_id", bannerAd.adsId);
                        params.put("creative_id", bannerAd.creativeId);
                        params.put("spot_id", bannerAd.spotId);
                        params.put("id", AppUserInfoUitl.getInstance().getUserId());
                        params.put("position_id", bannerAd.positionId);
                        // Only the point-click variant adds parent_id, taken from the pid argument
                        // as given.
                        params.put("parent_id", pid);
                        params.put("phonenumber", AppUserInfoUitl.getInstance().getMobile());
                        params.put("position_longitude_latitude", MainActivity.instance.getBaseInfoUtil().getPosition_longitude_latitude());
                        params.put("position_province", MainActivity.instance.getBaseInfoUtil().getPosition_province());
                        params.put("position_province_code", MainActivity.instance.getBaseInfoUtil().getPosition_province_code());
                        params.put("position_city", MainActivity.instance.getBaseInfoUtil().getPosition_city());
                        params.put("position_city_code", MainActivity.instance.getBaseInfoUtil().getPosition_city_code());
                        params.put("position_area", MainActivity.instance.getBaseInfoUtil().getPosition_area());
                        params.put("position_area_code", MainActivity.instance.getBaseInfoUtil().getPosition_area_code());
                        params.put("phone_device_id", MainActivity.instance.getBaseInfoUtil().getPhone_device_id());
                        params.put("app_version_name", MainActivity.instance.getBaseInfoUtil().getApp_version());
                        params.put("downloadChannel", getChannel(mContext));
                        params.put("station_id", MainActivity.instance.getBaseInfoUtil().getStationId());
                        // Point clicks are typed "point", which keeps them apart from ad clicks
                        // sent under the same event name.
                        params.put("type", JiCePositionCode.Point.getPositionCode());
                        mJiceAPI.trackEventName("clk", params);
                        LogUtil.d("clk", params.toString());
                    } catch (Exception e) {
                    }
                }
            });



        } catch (Exception e) {


        }
    }

    /**
     * 广告曝光
     */
    public void exposureStatistics(Context mContext, BannerAd bannerAd) {
        try {
            init();
            // Same guard as the ad click: no exposure is recorded unless both creativeId and
            // spotId are non-empty.
            if (null != bannerAd && (!TextUtils.isEmpty(bannerAd.creativeId) && !TextUtils.isEmpty(bannerAd.spotId))) {
                fixedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            HashMap params = new HashMap<>();
                            params.put("ads_id", bannerAd.adsId);
                            params.put("creative_id", bannerAd.creativeId);
                            params.put("spot_id", bannerAd.spotId);
                            params.put("position_id", bannerAd.positionId);
                            params.put("id", AppUserInfoUitl.getInstance().getUserId());
                            params.put("phonenumber", AppUserInfoUitl.getInstance().getMobile());
                            params.put("position_longitude_latitude", MainActivity.instance.getBaseInfoUtil().getPosition_longitude_latitude());
                            params.put("position_province", MainActivity.instance.getBaseInfoUtil().getPosition_province());
                            params.put("position_province_code", MainActivity.instance.getBaseInfoUtil().getPosition_province_code());
                            params.put("position_city", MainActivity.instance.getBaseInfoUtil().getPosition_city());
                            params.put("position_city_code", MainActivity.instance.getBaseInfoUtil().getPosition_city_code());
                            params.put("position_area", MainActivity.instance.getBaseInfoUtil().getPosition_area());
                            params.put("position_area_code", MainActivity.instance.getBaseInfoUtil().getPosition_area_code());
                            params.put("phone_device_id", MainActivity.instance.getBaseInfoUtil().getPhone_device_id());
                            params.put("app_version_name", MainActivity.instance.getBaseInfoUtil().getApp_version());
                            params.put("downloadChannel", getChannel(mContext));
                            params.put("station_id", MainActivity.instance.getBaseInfoUtil().getStationId());
                            params.put("type", JiCePositionCode.Adv.getPositionCode());
                            // The ad exposure map matches the ad click map; only the event name
                            // "view" differs.
                            mJiceAPI.trackEventName("view", params);
                            LogUtil.d("view", params.toString());
                        } catch (Exception e) {
                        }
                    }
                });

            }
        } catch (Exception e) {

        }
    }


    /**
     * 点位曝光
     */
    public void exposureStatistics(Context mContext, String positionId) {
        try {
            init();
            // Like the point click, this wraps positionId in a new BannerAd, but it sends no
            // parent_id.
            BannerAd bannerAd = new BannerAd();
            bannerAd.positionId = positionId;
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HashMap params = new HashMap<>();
                        params.put("ads_id", bannerAd.adsId);
                        params.put("creative_id", bannerAd.creativeId);
                        params.put("spot_id", bannerAd.spotId);
                        params.put("position_id", bannerAd.positionId);
                        params.put("id", AppUserInfoUitl.getInstance().getUserId());
                        params.put("phonenumber", AppUserInfoUitl.getInstance().getMobile());
                        params.put("position_longitude_latitude", MainActivity.instance.getBaseInfoUtil().getPosition_longitude_latitude());
                        params.put("position_province", MainActivity.instance.getBaseInfoUtil().getPosition_province());
                        params.put("position_province_code", MainActivity.instance.getBaseInfoUtil().getPosition_province_code());
                        params.put("position_city", MainActivity.instance.getBaseInfoUtil().getPosition_city());
                        params.put("position_city_code", MainActivity.instance.getBaseInfoUtil().getPosition_city_code());
                        params.put("position_area", MainActivity.instance.getBaseInfoUtil().getPosition_area());
                        params.put("position_area_code", MainActivity.instance.getBaseInfoUtil().getPosition_area_code());
                        params.put("phone_device_id", MainActivity.instance.getBaseInfoUtil().getPhone_device_id());
                        params.put("app_version_name", MainActivity.instance.getBaseInfoUtil().getApp_version());
                        params.put("downloadChannel", getChannel(mContext));
                        params.put("station_id", MainActivity.instance.getBaseInfoUtil().getStationId());
                        // Typed "page", so page exposures can be told apart from ad exposures
                        // under the same "view" name.
                        params.put("type", JiCePositionCode.Page.getPositionCode());
                        mJiceAPI.trackEventName("view", params);
                        LogUtil.d("view", params.toString());
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Reads the string meta-data UMENG_CHANNEL from this app's own manifest entry. It is called on
     * pool threads with the context captured by each task.
     */
    String getChannel(Context context) {
        String channel = null;
        // A null context returns null without touching the package manager.
        if (context != null && !TextUtils.isEmpty("UMENG_CHANNEL")) {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    // GET_META_DATA is required; without it metaData is not filled in and the
                    // lookup below is skipped.
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        // Bundle.getString yields null when the key is missing or its value is not
                        // a string.
                        channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The trace is printed and the method falls through to return null.
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * Each constant pairs a code with a display name; Adv, Point and Page supply the "type" values
     * the tracking methods send.
     */
    public enum JiCePositionCode {
        Home("10001","首页"),
        Trip("10002","出行"),
        Ride("10003","乘车页"),
        Found("10004","发现"),
        Mine("10005","我的"),
        Message ("10006","消息"),
        Achievenment("10007","成就"),
        Adv("adv","广告统计"),
        Point("point","点位点击"),
        Page("page","页面曝光");

        private String positionCode;

        private String positionName;

        JiCePositionCode(String positionCode, String positionName) {
            this.positionCode = positionCode;
            this.positionName = positionName;
        }

        public String getPositionCode() {
            return positionCode;
        }

        /**
         * The setters change a process-wide enum constant. For example, setting Adv's code to
         * another string changes the "type" of every later ad click and exposure.
         */
        public void setPositionCode(String positionCode) {
            this.positionCode = positionCode;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }
    }


}
