// Stand-in for the Wenzhou ride-code SDK (com.neusoft.wzqr, not served). Its server and keys can't
// be had: while started it asks its server (the local gateway, operation wzqr.sdk.qrcode.auth,
// through the RPC client stand-in) every 30 seconds whether the user may ride, and on yes makes a
// fresh code from the user, the channel and the time; the server's refusal (or a failed call) is
// reported as the SDK's error of that code, and with no user it reports an error. The callbacks
// come on the main thread. Gate results come from a gate device, which is not here, so
// onGateResult is never called.
package com.neusoft.wzqr.wzqrsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.common.impl.RpcServiceImpl;
import com.neusoft.wzqr.wzqrsdk.callback.QrCallback;
import com.neusoft.wzqr.wzqrsdk.data.QrCodeInfo;
import com.neusoft.wzqr.wzqrsdk.data.QrCodeRequest;
import com.neusoft.wzqr.wzqrsdk.data.QrError;

import java.util.HashMap;
import java.util.Map;

public class QrCodeClient {
    /** The SDK's server: answers a user who has opened Wenzhou, refuses anyone else with its error code. */
    public interface QrCodeServer {
        @OperationType("wzqr.sdk.qrcode.auth")
        Map<String, Object> auth(Map<String, String> request);
    }

    static final long REFRESH_MILLIS = 30_000;
    private final QrCodeRequest request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private QrCallback callback;
    private boolean started;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (!started || callback == null) {
                return;
            }
            if (TextUtils.isEmpty(request.getUserId())) {
                callback.onScanError(new QrError(4201, "用户未登录"));
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    answer(auth());
                }
            }).start();
        }
    };

    /** Asks the server whether the user may ride; null is yes, else the server's refusal. */
    private QrError auth() {
        Map<String, String> ask = new HashMap<>();
        ask.put("userId", request.getUserId());
        ask.put("channel", request.getChannel());
        try {
            new RpcServiceImpl().getRpcProxy(QrCodeServer.class).auth(ask);
            return null;
        } catch (RpcException e) {
            return new QrError(e.getCode(), e.getMsg());
        }
    }

    /** On the main thread: a fresh code (and the next in 30 seconds), or the refusal. */
    private void answer(final QrError refused) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || callback == null) {
                    return;
                }
                if (refused != null) {
                    callback.onScanError(refused);
                    return;
                }
                callback.onQrCodeReceived(new QrCodeInfo("WZ" + request.getChannel() + request.getUserId()
                        + Long.toHexString(System.currentTimeMillis() / 1000)));
                handler.removeCallbacks(refresh);
                handler.postDelayed(refresh, REFRESH_MILLIS);
            }
        });
    }

    public QrCodeClient(QrCodeRequest request, Context context) {
        this.request = request;
    }

    public void setOnQRCodeListener(QrCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (!started) {
            started = true;
            if (callback != null) {
                callback.onInitSuccess();
            }
            handler.post(refresh);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(refresh);
    }

    public void reset() {
        stop();
        start();
    }
}
