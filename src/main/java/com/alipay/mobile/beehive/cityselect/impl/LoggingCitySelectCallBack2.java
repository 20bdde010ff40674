/*
 * Works like the logging adapter for ICitySelectCallBack, but wraps an ICitySelectCallBack2, which
 * is also told when nothing was selected.
 */
package com.alipay.mobile.beehive.cityselect.impl;

import android.app.Activity;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.ICityCallBack;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.ICitySelectCallBack2;
import com.alipay.mobile.common.logging.api.LoggerFactory;

final class LoggingCitySelectCallBack2
  implements ICityCallBack
{
  final CitySelectServiceImpl service;
  final ICitySelectCallBack2 callBack;
  
  LoggingCitySelectCallBack2(CitySelectServiceImpl service, ICitySelectCallBack2 callBack)
  {
    this.service = service;
    this.callBack = callBack;
  }
  
  @Override
  public final void onCitySelect(CityVO cityInfo, Activity activity)
  {
    // The city is forwarded first, and a null city is passed through. Logging runs only when the
    // city is non-null, so toString is never called on null.
    this.callBack.onCitySelect(cityInfo);
    if (cityInfo != null) {
      LoggerFactory.getTraceLogger().debug("CitySelectService", cityInfo.toString());
    }
  }
  
  @Override
  public final void onNothingSelected()
  {
    // Unlike the other adapter, a cancellation reaches the wrapped callback, and nothing is
    // logged.
    this.callBack.onNothingSelected();
  }
}
