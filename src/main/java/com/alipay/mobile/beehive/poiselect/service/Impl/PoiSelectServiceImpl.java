/*
 * Implements the POI selection service by starting activities. startMapPoiSelect fills default
 * options and delegates to startPoiSelect. startPoiSelect stores the listener, adds source and biz
 * type taken from the top app and activity, and starts PoiSelectActivity_ inside the top
 * application. startPoiDetail places an executor on BeehiveService before starting
 * LocationDetailActivity, which reads it back in onCreate. Only one listener is held, so each new
 * call replaces the previous one.
 */
package com.alipay.mobile.beehive.poiselect.service.Impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.beehive.api.BeehiveService;
import com.alipay.mobile.beehive.api.PoiExtExecutor;
import com.alipay.mobile.beehive.poiselect.api.OnPoiSelectedListener;
import com.alipay.mobile.beehive.poiselect.service.PoiSelectService;
import com.alipay.mobile.beehive.poiselect.ui.LocationDetailActivity;
import com.alipay.mobile.beehive.poiselect.ui.PoiSelectActivity_;
import com.alipay.mobile.beehive.util.BundleUtil;
import com.alipay.mobile.beehive.util.SpmUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ActivityApplication;

public class PoiSelectServiceImpl extends PoiSelectService {
    private static final String TAG = "poiselect_PoiSelectService";
    /**
     * Holds the listener from the latest startPoiSelect call; getPoiSelectListener reads it, and
     * setPoilistener can overwrite it.
     */
    private OnPoiSelectedListener mPoilistener;
    private BeehiveService mBeehiveService;

    public PoiSelectServiceImpl() {
    }

    public void startPoiSelect(Bundle options, OnPoiSelectedListener listener) {
        // A null listener fails this check, so an error is logged and nothing is started.
        if(listener != null && listener instanceof OnPoiSelectedListener) {
            this.mPoilistener = listener;
            Intent intent = new Intent(this.getMicroApplicationContext().getApplicationContext(), PoiSelectActivity_.class);
            String topRunningAppId = this.getMicroApplicationContext().findTopRunningApp();
            Activity activity = this.getMicroApplicationContext().getTopActivity().get();
            SpmUtils.addSourceAndBizTypeByTop(topRunningAppId, activity, options);
            // With null options the intent carries no extras.
            if(options != null) {
                intent.putExtras(options);
            }

            ActivityApplication app = this.getMicroApplicationContext().getTopApplication();
            // With no top application the activity is not started, but the listener was already
            // stored above.
            if(app == null) {
                LoggerFactory.getTraceLogger().error("poiselect_PoiSelectService", "app == null");
            } else {
                this.getMicroApplicationContext().startActivity(app, intent);
            }
        } else {
            LoggerFactory.getTraceLogger().error("poiselect_PoiSelectService", "listener must not be null.");
        }
    }

    public void startMapPoiSelect(Bundle options, OnPoiSelectedListener listener) {
        if(options == null) {
            options = new Bundle();
        }

        // Only an absent "mode" is set to "default"; a mode supplied by the caller is kept.
        if(!options.containsKey("mode")) {
            options.putString("mode", "default");
        }

        BundleUtil.setDefaultValueString(options, "mode", "default");
        BundleUtil.setDefaultValueString(options, "appKey", "android-sendPosition-poiSearch");
        // Uses the same snake-case key that H5POIPickPlugin writes for "showHideLocation".
        BundleUtil.setDefaultValueBoolean(options, "show_hide_location", false);
        BundleUtil.setDefaultValueBoolean(options, "isShowConfirmSelectBtn", true);
        BundleUtil.setDefaultValueBoolean(options, "isNeedScreenShot", true);
        this.startPoiSelect(options, listener);
    }

    public void startPoiDetail(Bundle bundle, PoiExtExecutor poiExtExecutor) {
        // The executor must be placed on the shared BeehiveService before the activity starts,
        // because LocationDetailActivity fetches it in onCreate.
        this.mBeehiveService = (BeehiveService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(BeehiveService.class.getName());
        this.mBeehiveService.setPoiExtExecutor(poiExtExecutor);
        Intent intent = new Intent(this.getMicroApplicationContext().getApplicationContext(), LocationDetailActivity.class);
        // These extras are what LocationDetailActivity parses in initData, for example "lat",
        // "long", "n" and "addr".
        intent.putExtras(bundle);
        this.getMicroApplicationContext().startActivity(this.getMicroApplicationContext().getTopApplication(), intent);
    }

    public OnPoiSelectedListener getPoiSelectListener() {
        return this.mPoilistener;
    }

    public void setPoilistener(OnPoiSelectedListener mPoilistener) {
        this.mPoilistener = mPoilistener;
    }
}
