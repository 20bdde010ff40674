/*
 * Adapts an ICitySelectCallBack to the ICityCallBack shape by handing it only the chosen city. The
 * service reference is stored but not read here.
 */
package com.alipay.mobile.beehive.cityselect.impl;

import android.app.Activity;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.ICityCallBack;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.ICitySelectCallBack;

final class CitySelectForwarder
  implements ICityCallBack
{
  final CitySelectServiceImpl service;
  final ICitySelectCallBack callBack;
  
  CitySelectForwarder(CitySelectServiceImpl service, ICitySelectCallBack callBack)
  {
    this.service = service;
    this.callBack = callBack;
  }
  
  @Override
  public final void onCitySelect(CityVO cityInfo, Activity activity)
  {
    // The activity argument is dropped, and cityInfo is passed on unchanged, even when it is null.
    this.callBack.OnCitySelect(cityInfo);
  }
  
  @Override
  public final void onNothingSelected() {}
}
