package com.mpaas.hotpatch.adapter.api;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the mPaaS hot-patch adapter: patches come from the vendor's release server, which
 * this client has none of, so init only notes that no patch is applied.
 */
public class MPHotpatch {
    public static void init() {
        LoggerFactory.getTraceLogger().info("MPHotpatch", "no hot patch server; running the installed code");
    }
}
