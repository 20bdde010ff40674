package com.alipay.mobile.beehive.cityselect.service;

import android.app.Activity;
import android.content.Intent;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;

/**
 * Stand-in for the beehive city picker service: it opens the picker (cities, or country/province/
 * city) and hands the choice to the caller's callback.
 */
public abstract class CitySelectService extends ExternalService {

    /** The choice, with the picker screen that made it, or nothing chosen. */
    public interface ICityCallBack {
        void onCitySelect(CityVO city, Activity activity);

        void onNothingSelected();
    }

    public interface ICitySelectCallBack {
        void OnCitySelect(CityVO city);
    }

    public interface ICitySelectCallBack2 {
        void onCitySelect(CityVO city);

        void onNothingSelected();
    }

    /** The result intent carries location_country/province/city and their _code values. */
    public interface IProvinceCitySelectCallBack {
        void OnProvinceCitySelect(Intent result);
    }

    public abstract void callCitySelect(ICitySelectCallBack callBack);

    public abstract void callCitySelect(ICitySelectCallBack2 callBack);

    public abstract void callCitySelect(List<CityVO> cities, ICityCallBack callBack);

    public abstract void callProvinceCitySelect(IProvinceCitySelectCallBack callBack);

    public abstract ICityCallBack getCallBack();

    public abstract IProvinceCitySelectCallBack getProvinceCallBack();
}
