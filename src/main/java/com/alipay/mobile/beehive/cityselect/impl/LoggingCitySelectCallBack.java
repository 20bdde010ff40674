/*
 * Adapts an ICitySelectCallBack to ICityCallBack by passing the chosen city onward. It then writes
 * that city's text to the trace logger under the "CitySelectService" tag.
 */
package com.alipay.mobile.beehive.cityselect.impl;

import android.app.Activity;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.ICityCallBack;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.ICitySelectCallBack;
import com.alipay.mobile.common.logging.api.LoggerFactory;

final class LoggingCitySelectCallBack
  implements ICityCallBack
{
  final CitySelectServiceImpl service;
  final ICitySelectCallBack callBack;
  
  LoggingCitySelectCallBack(CitySelectServiceImpl service, ICitySelectCallBack callBack)
  {
    this.service = service;
    this.callBack = callBack;
  }
  
  @Override
  public final void onCitySelect(CityVO cityInfo, Activity activity)
  {
    // The city is forwarded before logging, so the wrapped callback is called even with a null
    // city. The null check only guards the toString call.
    this.callBack.OnCitySelect(cityInfo);
    if (cityInfo != null) {
      LoggerFactory.getTraceLogger().debug("CitySelectService", cityInfo.toString());
    }
  }
  
  @Override
  public final void onNothingSelected() {}
}
