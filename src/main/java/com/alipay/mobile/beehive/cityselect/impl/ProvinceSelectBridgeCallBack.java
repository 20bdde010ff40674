/*
 * Turns the Intent from a province and city picker into a JSON object and sends it back through
 * the H5 bridge context that was stored when the picker was opened. Six string extras are copied
 * under the same key names they have in the Intent.
 */
package com.alipay.mobile.beehive.cityselect.impl;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService.IProvinceCitySelectCallBack;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class ProvinceSelectBridgeCallBack
  implements IProvinceCitySelectCallBack
{
  final H5PickCityPlugin plugin;
  final H5BridgeContext bridgeContext;
  
  ProvinceSelectBridgeCallBack(H5PickCityPlugin plugin, H5BridgeContext bridgeContext)
  {
    this.plugin = plugin;
    this.bridgeContext = bridgeContext;
  }
  
  @Override
  public final void OnProvinceCitySelect(Intent result)
  {
    // Writes the country extra to the trace log at error level before the result is built.
    LoggerFactory.getTraceLogger().error("H5PickCityPlugin", "OnProvinceCitySelect:" + result.getStringExtra("location_country"));
    JSONObject resultJson = new JSONObject();
    // getStringExtra returns null for an absent extra, so a missing field is put into the JSON
    // with a null value rather than being left out.
    resultJson.put("location_country", result.getStringExtra("location_country"));
    resultJson.put("location_province", result.getStringExtra("location_province"));
    resultJson.put("location_city", result.getStringExtra("location_city"));
    resultJson.put("location_country_code", result.getStringExtra("location_country_code"));
    resultJson.put("location_province_code", result.getStringExtra("location_province_code"));
    resultJson.put("location_city_code", result.getStringExtra("location_city_code"));
    // The whole JSON object goes to the page in one bridge result for each callback.
    this.bridgeContext.sendBridgeResult(resultJson);
  }
}
