// Stand-in for the Wenzhou ride-code SDK (com.neusoft.wzqr, not served). Its server and keys can't
// be had: while started it makes a fresh code on the main thread every 30 seconds from the user,
// the channel and the time; with no user it reports an error. Gate results come from a gate
// device, which is not here, so onGateResult is never called.
package com.neusoft.wzqr.wzqrsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.neusoft.wzqr.wzqrsdk.callback.QrCallback;
import com.neusoft.wzqr.wzqrsdk.data.QrCodeInfo;
import com.neusoft.wzqr.wzqrsdk.data.QrCodeRequest;
import com.neusoft.wzqr.wzqrsdk.data.QrError;

public class QrCodeClient {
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
            callback.onQrCodeReceived(new QrCodeInfo("WZ" + request.getChannel() + request.getUserId()
                    + Long.toHexString(System.currentTimeMillis() / 1000)));
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };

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
