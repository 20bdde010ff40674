package com.alipay.mobile.nebula.provider;

/**
 * Stand-in for the app's client-upgrade prompt, which a mini app that needs a newer client asks
 * for.
 */
public interface H5AppClientUpgradeProvider {
    void showAppClientUpgrade(String url);
}
