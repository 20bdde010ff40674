package com.alipay.mobile.h5container.service;

import android.app.Activity;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.provider.H5ProviderManager;

/**
 * Stand-in for the H5 container service: it makes pages and keeps the providers the app sets.
 */
public abstract class H5Service extends ExternalService {
    public abstract H5Page createPage(Activity activity, H5Bundle bundle);

    public abstract H5ProviderManager getProviderManager();
}
