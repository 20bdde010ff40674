package com.alipay.mobile.liteprocess.ipc;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the framework's message client between processes: a request goes to the server
 * handler of its channel, with the channel's response handler as its reply messenger.
 */
public class IpcMsgClient {
    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();

    public static void registerRspBizHandler(String channel, Handler handler) {
        HANDLERS.put(channel, handler);
    }

    /** Returns whether a server took the request. */
    public static boolean send(String channel, Message msg) {
        Handler server = IpcMsgServer.HANDLERS.get(channel);
        if (server == null) {
            return false;
        }
        Handler response = HANDLERS.get(channel);
        if (response != null) {
            msg.replyTo = new Messenger(response);
        }
        Message copy = Message.obtain(server);
        copy.copyFrom(msg);
        copy.replyTo = msg.replyTo;
        copy.sendToTarget();
        return true;
    }
}
