/*
 * Connects an HMS HuaweiApiClient and, once it is connected, requests a push token on a background
 * thread. init builds the client with this object as both its connection listener and its failure
 * listener. onConnected restarts a worker HandlerThread and posts message 1, which
 * HuaweiPushHandler turns into requestToken on that thread, so the blocking await does not run on
 * the callback thread. Only whether the request succeeded is logged; the token value is not stored
 * here.
 */
package com.alipay.pushsdk.thirdparty.huawei;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alipay.pushsdk.thirdparty.PushAvailability;
import com.alipay.pushsdk.thirdparty.ThirdPartyPush;
import com.alipay.pushsdk.util.log.LogUtil;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

import java.lang.ref.WeakReference;

public final class HuaweiThirdPush implements ThirdPartyPush, HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {
    private HuaweiApiClient apiClient;
    private Context context;
    private Handler handler;
    private HandlerThread workerThread;

    private static final class HuaweiPushHandler extends Handler {
        /**
         * A weak reference lets the handler exist without keeping the HuaweiThirdPush alive; if
         * that object has been collected, the message is dropped.
         */
        private WeakReference<HuaweiThirdPush> pushRef;

        public HuaweiPushHandler(Looper l, HuaweiThirdPush huaweiPush) {
            super(l);
            this.pushRef = new WeakReference<>(huaweiPush);
        }

        @Override
        public final void dispatchMessage(Message msg) {
            // super.dispatchMessage runs first, so any callback or handleMessage for the message
            // also runs before the what switch.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    deliverToken();
                    return;
                default:
                    return;
            }
        }

        private void deliverToken() {
            HuaweiThirdPush huaweiPush = this.pushRef.get();
            if (huaweiPush != null) {
                huaweiPush.requestToken();
            }
        }
    }

    @Override
    public final void init(Context ctx) {
        this.context = ctx;
        this.apiClient = new HuaweiApiClient.Builder(ctx).addApi(HuaweiPush.PUSH_API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        // connect starts only when the client is not already connected; the outcome arrives
        // through onConnected or onConnectionFailed.
        if (!this.apiClient.isConnected()) {
            this.apiClient.connect();
        }
    }

    private void requestToken() {
        fetchToken(this.apiClient);
    }

    private void sendTokenMessage() {
        Message msg = Message.obtain();
        msg.what = 1;
        this.handler.sendMessage(msg);
    }

    private static void fetchToken(HuaweiApiClient client) {
        boolean blSuccess = requestTokenFromClient(client);
        logMessage("token is success will deliver to receiver token=" + blSuccess);
    }

    private void startWorker() {
        // Stopping first drops any queued message 1 and quits the previous thread, so repeated
        // onConnected calls leave a single worker running.
        stopWorker();
        this.workerThread = new HandlerThread("huawei-pushworker");
        this.workerThread.start();
        this.handler = new HuaweiPushHandler(this.workerThread.getLooper(), this);
    }

    private void stopWorker() {
        if (this.handler != null) {
            this.handler.removeMessages(1);
        }
        if (this.workerThread != null) {
            this.workerThread.quit();
        }
    }

    private static boolean isTokenSuccess(TokenResult tr) {
        boolean blSuccess = false;
        if (!(tr == null || tr.getTokenRes() == null)) {
            // Success needs a non-null result, a non-null token response and a return code of
            // exactly 0; any other code counts as failure.
            blSuccess = tr.getTokenRes().getRetCode() == 0;
            if (blSuccess) {
                logMessage("token is success,token will deliver to receiver");
            }
        }
        return blSuccess;
    }

    private static void logMessage(String msg) {
        LogUtil.e(msg);
    }

    private static boolean requestTokenFromClient(ApiClient client) {
        boolean blSuccess = false;
        // A null or disconnected client skips the request and reports false.
        if (client == null || !client.isConnected()) {
            logMessage("client is no prepared");
        } else {
            // await blocks the calling thread until the HMS token request completes.
            blSuccess = isTokenSuccess((TokenResult) HuaweiPush.HuaweiPushApi.getToken(client).await());
        }
        return blSuccess;
    }

    @Override
    public final void onConnected() {
        logMessage("huawei client onConnected");
        // The worker starts before the message is sent because sendTokenMessage uses the handler
        // that startWorker creates.
        startWorker();
        sendTokenMessage();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        logMessage("huawei client onConnectionSuspended");
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        if (result != null) {
            logMessage("huawei client onConnectionFailed" + result.getErrorCode());
        } else {
            logMessage("huawei client onConnectionFailed");
        }
    }

    public static boolean isHuaweiAvailable(Context ctx) {
        return PushAvailability.isPushAvailable(ctx);
    }

    public static ThirdPartyPush createInstance() {
        logMessage("create huawei push instance");
        return new HuaweiThirdPush();
    }
}
