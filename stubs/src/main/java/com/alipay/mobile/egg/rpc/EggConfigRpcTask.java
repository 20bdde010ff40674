package com.alipay.mobile.egg.rpc;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the egg component's config pull (its config server is not rebuilt): the pull is
 * only noted; configs arrive through the sync channel.
 */
class EggConfigRpcTask {
    void execute(long localVersion) {
        LoggerFactory.getTraceLogger().info("EggMgr", "no config server; local version " + localVersion);
    }
}
