package com.alipay.mobile.beehive.cityselect.impl;

import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;

/**
 * Stand-in for the H5 "pick province/city" bridge call: it opens the province/city picker and
 * answers the page with the chosen region.
 */
public class H5PickCityPlugin {
    public void pickProvinceCity(H5BridgeContext bridgeContext) {
        CitySelectService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(CitySelectService.class.getName());
        if (service != null) {
            service.callProvinceCitySelect(new ProvinceSelectBridgeCallBack(this, bridgeContext));
        }
    }
}
