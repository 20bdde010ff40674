package com.alipay.mobile.rome.mpaasapi;

import com.alipay.mobile.rome.mpaasapi.model.SyncCommand;
import com.alipay.mobile.rome.mpaasapi.model.SyncMessage;

/**
 * Stand-in for the mPaaS sync channel's callback (the sync server is not rebuilt).
 */
public interface ISyncCallback {
    void onReceiveMessage(SyncMessage message);

    void onReceiveCommand(SyncCommand command);
}
