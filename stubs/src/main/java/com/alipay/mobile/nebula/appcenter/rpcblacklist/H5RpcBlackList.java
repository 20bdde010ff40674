package com.alipay.mobile.nebula.appcenter.rpcblacklist;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the list of apps whose last update request failed; a good update takes the app
 * off.
 */
public class H5RpcBlackList {
    private static final H5RpcBlackList INSTANCE = new H5RpcBlackList();
    private final Set<String> appIds = new HashSet<>();

    public static H5RpcBlackList getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String appId) {
        appIds.add(appId);
    }

    public synchronized void remove(String appId) {
        appIds.remove(appId);
    }
}
