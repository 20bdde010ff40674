/*
 * Relays a city chosen on the sub-area screen to the callback held by the owning activity's city
 * select service. It then posts an "EVENT_SUB_AREA_SELECTED" event on the event bus. When nothing
 * is chosen, it only writes a trace log line.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.app.Activity;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.ICityCallBack;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;

final class AreaSelectCallback implements ICityCallBack {
    final SelectAreaSubActivity activity;

    AreaSelectCallback(SelectAreaSubActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCitySelect(CityVO cityVO, Activity activity) {
        // The service and its callback may each be absent; then the forward is skipped, but the
        // bus event below is still posted.
        if (this.activity.citySelectService != null && this.activity.citySelectService.getCallBack() != null) {
            this.activity.citySelectService.getCallBack().onCitySelect(cityVO, activity);
        }
        EventBusManager.getInstance().post(new LoadData(), "EVENT_SUB_AREA_SELECTED");
    }

    @Override
    public void onNothingSelected() {
        LoggerFactory.getTraceLogger().info(SelectAreaSubActivity.TAG, "back");
    }
}
