package com.alipay.mobile.liteprocess.ipc;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the framework's message server between processes: a handler takes the requests
 * of its channel (within this process) and answers through the request's reply messenger.
 */
public class IpcMsgServer {
    static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();

    public static void registerReqBizHandler(String channel, Handler handler) {
        HANDLERS.put(channel, handler);
    }

    public static void reply(Messenger replyTo, String channel, Message msg) {
        if (replyTo == null) {
            return;
        }
        try {
            replyTo.send(msg);
        } catch (RemoteException e) {
            android.util.Log.w("IpcMsgServer", "reply on " + channel + " failed", e);
        }
    }
}
