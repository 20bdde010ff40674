package com.alipay.mobile.nebula.core;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5ProviderManager;
import com.alipay.mobile.nebula.provider.H5UaProvider;

/**
 * Stand-in for the H5 container service: each page is a web view (H5PageImpl) with the user
 * agent that the app's H5UaProvider makes, if it set one.
 */
public class H5ServiceImpl extends H5Service {
    private final H5ProviderManager providerManager = new H5ProviderManager();

    @Override
    public H5Page createPage(Activity activity, H5Bundle bundle) {
        H5UaProvider uaProvider = providerManager.getProvider(H5UaProvider.class.getName());
        String ua = uaProvider != null ? uaProvider.getUa(WebSettings.getDefaultUserAgent(activity)) : null;
        return new H5PageImpl(activity, bundle.getParams(), ua);
    }

    @Override
    public H5ProviderManager getProviderManager() {
        return providerManager;
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
