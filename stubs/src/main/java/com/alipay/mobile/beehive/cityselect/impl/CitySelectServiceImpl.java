package com.alipay.mobile.beehive.cityselect.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.ui.ProvinceCityListActivity;
import com.alipay.mobile.beehive.cityselect.ui.SelectCityActivity_;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.List;

/**
 * Stand-in for the city picker service: each call keeps the caller's callback (wrapped to log the
 * choice, or to drop the caller's city list once it is answered) and opens the picker screen.
 */
public class CitySelectServiceImpl extends CitySelectService {
    List<CityVO> cityFragmentModels;
    private ICityCallBack callBack;
    private IProvinceCitySelectCallBack provinceCallBack;

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    @Override
    public void callCitySelect(ICitySelectCallBack cb) {
        callBack = new LoggingCitySelectCallBack(this, cb);
        open(SelectCityActivity_.class);
    }

    @Override
    public void callCitySelect(ICitySelectCallBack2 cb) {
        callBack = new LoggingCitySelectCallBack2(this, cb);
        open(SelectCityActivity_.class);
    }

    @Override
    public void callCitySelect(List<CityVO> cities, ICityCallBack cb) {
        cityFragmentModels = cities;
        callBack = new CityFragmentResetCallBack(this, cb);
        open(SelectCityActivity_.class);
    }

    /** For a caller that only wants the city, without logging. */
    public void callCitySelectSilently(ICitySelectCallBack cb) {
        callBack = new CitySelectForwarder(this, cb);
        open(SelectCityActivity_.class);
    }

    @Override
    public void callProvinceCitySelect(IProvinceCitySelectCallBack cb) {
        provinceCallBack = cb;
        open(ProvinceCityListActivity.class);
    }

    @Override
    public ICityCallBack getCallBack() {
        return callBack;
    }

    @Override
    public IProvinceCitySelectCallBack getProvinceCallBack() {
        return provinceCallBack;
    }

    /** The cities the caller gave, or null for the built-in list. */
    public List<CityVO> getCityFragmentModels() {
        return cityFragmentModels;
    }

    private void open(Class<?> screen) {
        Context context = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
