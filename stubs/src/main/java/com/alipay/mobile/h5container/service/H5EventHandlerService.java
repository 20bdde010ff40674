package com.alipay.mobile.h5container.service;

/**
 * Stand-in for the H5 container's process manager of mini apps.
 */
public interface H5EventHandlerService {
    void stopLiteProcessByAppIdInServer(String appId);
}
