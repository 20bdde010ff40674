package com.alipay.mobile.h5container.api;

/**
 * Stand-in for the H5 container's node (page, session or service) that plugins are bound to.
 */
public interface H5CoreNode {
    H5PluginManager getPluginManager();
}
