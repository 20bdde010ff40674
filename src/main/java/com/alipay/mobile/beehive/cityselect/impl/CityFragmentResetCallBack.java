/*
 * Wraps a caller's city callback so that both a selection and a cancellation first reach that
 * callback, if one was given, and then clear the service's cityFragmentModels field. The wrapped
 * callback may be null, but the clearing still happens in both cases.
 */
package com.alipay.mobile.beehive.cityselect.impl;

import android.app.Activity;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.ICityCallBack;

final class CityFragmentResetCallBack
  implements ICityCallBack
{
  final CitySelectServiceImpl service;
  final ICityCallBack callBack;
  
  CityFragmentResetCallBack(CitySelectServiceImpl service, ICityCallBack callBack)
  {
    this.service = service;
    this.callBack = callBack;
  }
  
  @Override
  public final void onCitySelect(CityVO cityInfo, Activity activity)
  {
    // A null wrapped callback only skips the forward, not the reset below.
    if (this.callBack != null) {
      this.callBack.onCitySelect(cityInfo, activity);
    }
    // the fragment models are only needed while the selection is open
    this.service.cityFragmentModels = null;
  }
  
  @Override
  public final void onNothingSelected()
  {
    if (this.callBack != null) {
      this.callBack.onNothingSelected();
    }
    this.service.cityFragmentModels = null;
  }
}
