package com.alipay.mobile.egg.rpc;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the sync channel's acknowledgements (the sync server is not rebuilt): acks go to
 * the trace log.
 */
class SyncServiceHelper {
    private static final SyncServiceHelper INSTANCE = new SyncServiceHelper();

    static SyncServiceHelper getInstance() {
        return INSTANCE;
    }

    void reportMsgReceived(String userId, String biz, String id) {
        LoggerFactory.getTraceLogger().info("SyncService", "message received " + biz + "/" + id);
    }

    void reportCmdReceived(String userId, String biz, String id) {
        LoggerFactory.getTraceLogger().info("SyncService", "command received " + biz + "/" + id);
    }

    void reportCmdHandled(String userId, String biz, String id) {
        LoggerFactory.getTraceLogger().info("SyncService", "command handled " + biz + "/" + id);
    }
}
