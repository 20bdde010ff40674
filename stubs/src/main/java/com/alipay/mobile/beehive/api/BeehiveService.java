package com.alipay.mobile.beehive.api;

import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the beehive components' service: the extensions the host app handed in.
 */
public abstract class BeehiveService extends ExternalService {
    public abstract PoiExtExecutor getPoiExtExecutor();

    public abstract void setPoiExtExecutor(PoiExtExecutor executor);

    public abstract LocationPermissionSettingExecutor getLocationPermissionSettingExecutor();
}
