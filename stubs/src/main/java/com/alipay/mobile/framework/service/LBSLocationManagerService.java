package com.alipay.mobile.framework.service;

import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Stand-in for the location service: positions for a request, until stopped.
 */
public abstract class LBSLocationManagerService extends ExternalService {
    public abstract void locationWithRequest(LBSLocationRequest request, OnLBSLocationListener listener);

    public abstract void stopLocation(OnLBSLocationListener listener);
}
