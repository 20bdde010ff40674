package com.alipay.mobile.beehive.poiselect.service;

import android.os.Bundle;

import com.alipay.mobile.beehive.api.PoiExtExecutor;
import com.alipay.mobile.beehive.poiselect.api.OnPoiSelectedListener;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the beehive POI picker service: open the picker (list, or map with defaults) or a
 * place's detail; the picker's listener is kept for the screen to answer.
 */
public abstract class PoiSelectService extends ExternalService {
    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    public abstract void startPoiSelect(Bundle options, OnPoiSelectedListener listener);

    public abstract void startMapPoiSelect(Bundle options, OnPoiSelectedListener listener);

    public abstract void startPoiDetail(Bundle bundle, PoiExtExecutor poiExtExecutor);

    public abstract OnPoiSelectedListener getPoiSelectListener();

    public abstract void setPoilistener(OnPoiSelectedListener listener);
}
