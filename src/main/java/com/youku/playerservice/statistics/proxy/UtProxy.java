/*
 * Routes statistics to the UT and AppMonitor SDKs when their classes exist at runtime. Otherwise
 * the data goes to a UtEventSender as flat maps. The static initializer sets the two availability
 * flags once. init stores the identity fields, which the fallback path adds to each map it sends.
 * Custom events follow the UT flag, while register and commit follow the AppMonitor flag, so the
 * two kinds of call can take different paths.
 */
package com.youku.playerservice.statistics.proxy;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.internal.UTTeamWork;
import com.youku.upsplayer.util.UtHelperProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*
 * UT统计代理层和AppMonitor统计代理层的封装
 */
public class UtProxy {

    /**
     * Each flag is true only if its SDK class loads, and each flag picks the path its matching
     * methods take.
     */
    private static boolean sIsUseUt = false;
    private static boolean sIsUseAppMonitor = false;

    static {
        // ClassNotFoundException is caught, so loading this class does not fail when an SDK is
        // absent.
        try {
            Class.forName("com.ut.mini.UTHitBuilders");
            sIsUseUt = true;
        } catch (ClassNotFoundException e) {
            sIsUseUt = false;
        }
        try {
            Class.forName("com.alibaba.mtl.appmonitor.AppMonitor");
            sIsUseAppMonitor = true;
        } catch (ClassNotFoundException e) {
            sIsUseAppMonitor = false;
        }
    }

    public static final String APPKEY_YOUKU = "YOUR_APP_KEY";

    private String mCcode = "";
    private String mAppId = "";
    private String mAppVersion = "";
    /**
     * These defaults are kept when init gets a null or empty client IP or utdid. The other
     * identity fields default to empty strings.
     */
    private String mClientIp = "127.0.0.1";
    private String mUtdid = "VKSObXAfTVQDAEb5aMBUVHxC";

    /**
     * sendCustomEvent writes this id into fallback custom events, while commit writes its own
     * fixed id, 65503.
     */
    private static int CUSTOM_EVENT_ID = 19999;

    UtProxy() {
    }

    public static UtProxy getInstance() {
        return UtProxyHolder.instance;
    }

    /**
     * When this is null, the fallback branches of sendCustomEvent, register and commit do nothing.
     */
    UtEventSender mUtEventSender;

    public void init(String ccode, String appId, String appVersion, String clientIp, String utdid,
            UtEventSender utEventSender) {
        mCcode = ccode;
        mAppId = appId;
        mAppVersion = appVersion;
        if (!TextUtils.isEmpty(clientIp)) {
            mClientIp = clientIp;
        }
        if (!TextUtils.isEmpty(utdid)) {
            mUtdid = utdid;
        }
        mUtEventSender = utEventSender;

        // UtHelperProxy gets the raw clientIp and utdid arguments, not the fields, so it can see
        // empty values where this class keeps its defaults.
        if (mUtEventSender != null) {
            UtHelperProxy.getInstance().init(ccode, appId, appVersion,
                    clientIp, utdid, new UtEventSenderForwarder(this));
        }
    }

    public String getUtdid() {
        return mUtdid;
    }

    public String getClientIp() {
        return mClientIp;
    }

    /**
     * With UT present, builds a custom hit and sends it to the default tracker when appkey is
     * null, or else to that app key's tracker. Without UT, writes the identity fields and event
     * fields into kvs itself, so kvs must be non-null and mutable. Caller entries under the same
     * keys are overwritten.
     */
    public void sendCustomEvent(String appkey, String pageName, String eventName, String arg2,
            long durationOnEvent, Map<String, String> kvs) {
        if (sIsUseUt) {
            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(
                    eventName);
            builder.setEventPage(pageName);
            builder.setDurationOnEvent(durationOnEvent);
            builder.setProperties(kvs);
            if (appkey == null) {
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            } else {
                UTAnalytics.getInstance().getTrackerByAppkey(appkey).send(builder.build());
            }
        } else {
            if (mUtEventSender != null) {
                // Example: pageName "home", eventName "play" and durationOnEvent 1500 put
                // page_name=home, event_name=play, event_id=19999 and arg3=1500 into kvs.
                kvs.put("ccode", mCcode);
                kvs.put("app_id", mAppId);
                kvs.put("app_version", mAppVersion);
                kvs.put("client_ip", mClientIp);
                kvs.put("utdid", mUtdid);

                kvs.put("app_key", appkey);
                kvs.put("page_name", pageName);
                kvs.put("event_id", String.valueOf(CUSTOM_EVENT_ID));
                kvs.put("event_name", eventName);
                kvs.put("arg2", arg2);
                kvs.put("arg3", String.valueOf(durationOnEvent));
                mUtEventSender.sendEvent(kvs);
            }
        }
    }

    /**
     * AppMonitor gets both sets as given. The fallback path adds ten fixed names to the caller's
     * dimensionSet before passing both sets to the sender, so dimensionSet must be mutable.
     */
    public void register(String module, String monitorPoint, Set<String> dimensionSet,
            Set<String> measureSet) {
        if (sIsUseAppMonitor) {
            AppMonitor.register(module, monitorPoint, MeasureSet.create(measureSet),
                    DimensionSet.create(dimensionSet));
        } else {
            if (mUtEventSender != null) {
                // These are the same ten keys that commit fills in on the fallback path, so
                // registered dimensions match committed ones.
                dimensionSet.add("ccode");
                dimensionSet.add("page");
                dimensionSet.add("monitor_point");
                dimensionSet.add("event_id");
                dimensionSet.add("app_id");
                dimensionSet.add("app_version");
                dimensionSet.add("client_ip");
                dimensionSet.add("utdid");
                dimensionSet.add("count");
                dimensionSet.add("noise");
                mUtEventSender.register(dimensionSet, measureSet);
            }
        }
    }

    /**
     * On the AppMonitor path, a null dimension map gives an empty dimension set, and a null or
     * empty measure map passes a null measure set. On the fallback path, dimensionValueSet must be
     * non-null and mutable, because module, monitor point, identity fields, event id 65503, count
     * "1" and noise "0" are put into it.
     */
    public void commit(String module, String monitorPoint, Map<String, String> dimensionValueSet,
            Map<String, Double> measureValueSet) {
        if (sIsUseAppMonitor) {
            DimensionValueSet innerDimensionValueSet = DimensionValueSet.create();
            if (dimensionValueSet != null) {
                innerDimensionValueSet.setMap(dimensionValueSet);
            }
            MeasureValueSet innerMeasureValueSet = null;
            if (measureValueSet != null && measureValueSet.size() > 0) {
                innerMeasureValueSet = MeasureValueSet.create();
                for (String key : measureValueSet.keySet()) {
                    innerMeasureValueSet.setValue(key, measureValueSet.get(key));
                }
            }
            AppMonitor.Stat.commit(module, monitorPoint, innerDimensionValueSet,
                    innerMeasureValueSet);
        } else {
            if (mUtEventSender != null) {
                dimensionValueSet.put("page", module);
                dimensionValueSet.put("monitor_point", monitorPoint);
                dimensionValueSet.put("event_id", String.valueOf(65503));
                dimensionValueSet.put("ccode", mCcode);
                dimensionValueSet.put("app_id", mAppId);
                dimensionValueSet.put("app_version", mAppVersion);
                dimensionValueSet.put("client_ip", mClientIp);
                dimensionValueSet.put("utdid", mUtdid);

                dimensionValueSet.put("count", "1");
                dimensionValueSet.put("noise", "0");
                mUtEventSender.commit(dimensionValueSet, measureValueSet);
            }
        }
    }

    public static boolean isIsUseAppMonitor() {
        return sIsUseAppMonitor;
    }

    /**
     * Does nothing without UT. With UT, turns on real-time debug with an upload URL and
     * APPKEY_YOUKU as the debug key.
     */
    public static void utTestInit() {
        if (sIsUseUt) {
            Map mp = new HashMap();
            mp.put("debug_api_url",
                    "http://records.example/online/UploadRecords.do");
            mp.put("debug_key", APPKEY_YOUKU);

            UTTeamWork.getInstance().turnOnRealTimeDebug(mp);
        }
    }

    /**
     * 初始化ut的实例，使用application到里面
     * 
     * @param application
     */
    public static void utInit(Application application, String key) {
        // Does nothing without UT. With UT, the key is wrapped in an AppKeyHolder.
        if (sIsUseUt) {
            UTAnalytics.getInstance().setAppApplicationInstance(application,
                    new AppKeyHolder(key));
        }
    }

    public static void ut3init(Application application) {
    }

}
