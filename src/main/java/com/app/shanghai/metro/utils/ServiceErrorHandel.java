package com.app.shanghai.metro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.R;

import java.io.IOException;

/**
 * Turns a failed request into the message shown to the user: the server's own message when it
 * sent one, a network message when the connection failed, else a general failure message.
 */
public class ServiceErrorHandel {

    public static String dealError(Throwable t) {
        Context context = MockLauncherApplicationAgent.getInstance().getApplicationContext();
        if (t instanceof RpcException) {
            RpcException e = (RpcException) t;
            if (e.getCode() != 2 && !TextUtils.isEmpty(e.getMsg())) {
                return e.getMsg();
            }
            return context.getString(R.string.library_error_network);
        }
        if (t instanceof IOException) {
            return context.getString(R.string.library_error_network);
        }
        return context.getString(R.string.library_error_service);
    }
}
