/*
 * Runs at most one session authorization round at a time and shares its outcome with every
 * listener that asked during the round. requestSessionAuth answers at once when AuthManager
 * reports the user as already authorized. Otherwise it registers the listener, and only the first
 * caller of a round sets the in-flight flag, starts a 10-second Timer and queues the sign flow on
 * a single-thread executor. The flow encrypts a fresh sequence, hands it to the app through a
 * CityCallback, and passes the app's signed answer to AuthSdk.authorizeSession. Success, failure
 * or timeout then clears the flag, stops the timer, notifies the registered listeners and empties
 * the list for the next round.
 */
package com.torderix.a.a.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torderix.qrcode.AppAuthManager;
import com.torderix.callback.AppAuthCallback;
import com.torderix.callback.CityCallback;
import com.torderix.callback.ProgressCallback;
import com.torderix.callback.SessionAuthListener;
import com.torderix.sdk.core.function.Functions;
import com.torderix.net.request.RequestBuilder;
import com.torderix.net.request.sign.SignParams;
import com.torderix.net.request.sign.TimestampUtils;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.support.GuardedCallbacks;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.RsaUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.result.ErrorPair;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SessionAuth {

    private static final String logTag = SessionAuth.class.getSimpleName();
    /**
     * A single worker, so queued sign flows run one after another.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * True from the first request of a round until success, failure or timeout; while it is true,
     * new requests only register their listener.
     */
    private boolean authing;

    /**
     * Listeners waiting on the current round; requestSessionAuth adds to it while holding the
     * instance lock.
     */
    private List<SessionAuthListener> registeredCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Snapshot of a finished round's listeners, copied from registeredCallbacks under the lock and
     * iterated outside it.
     */
    private List<SessionAuthListener> pendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * The current round's timeout timer, or null when none is set; a new Timer is made each round
     * because a cancelled Timer cannot schedule further tasks.
     */
    private Timer timer;
    private SessionAuthHandler handler = new SessionAuthHandler(Looper.getMainLooper());

    private final Runnable cancelTimeoutTask = () -> cancelTimeout();
    private final Runnable startTimeoutTask = () -> startTimeout();

    private static class SessionAuthHolder {
        private static SessionAuth instance = new SessionAuth();
    }

    private SessionAuth() {

    }

    public static SessionAuth getInstance() {

        return SessionAuthHolder.instance;
    }

    /**
     * What 2 is success and what 3 is failure carrying an ErrorPair of code and message.
     * postAuthSuccess and postAuthResult call handleMessage directly, so it runs on the calling
     * thread.
     */
    private static class SessionAuthHandler extends Handler {

        public SessionAuthHandler(Looper looper) {

            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case 2:
                    SessionAuth.getInstance().onSessionAuthSuccess();
                    break;
                case 3:
                    if (msg.obj instanceof ErrorPair) {
                        ErrorPair<String, String> errorPair = (ErrorPair<String, String>) msg.obj;
                        SessionAuth.getInstance().onSessionAuthFailed(errorPair.key, errorPair.value);
                    }
                    break;
            }
        }
    }

    /**
     * The method is synchronized, so the authorized check, listener registration and the authing
     * test-and-set form one step per caller. A user who is already authorized gets onSuccess
     * immediately, without being registered or starting a round.
     */
    public synchronized void requestSessionAuth(String userId, String cityId,
                                   CityCallback cityCallback, SessionAuthListener sessionAuthListener, String tag) {

        log(String.format("******** requestSessionAuth in...."));
        log(String.format("sessionAuth [[entrance]] requestSessionAuth .... <TAG:%s>",tag));

        //已授权则直接回调成功
        if (AuthManager.checkSdkAuthStatus(userId)) {
            log("sessionAuth [[callback]] Success....single exit");
            if (!ObjectUtils.isNull(sessionAuthListener)) {
                sessionAuthListener.onSuccess();
            }
            return;
        }
        if (!ObjectUtils.isNull(sessionAuthListener)) {
            registeredCallbacks.add(sessionAuthListener);
        }

        // Another round is running; the listener registered above will be notified by that round's
        // result.
        if (isAuthing()) {
            log(String.format("sessionAuth request in process....just wait. <TAG:%s>",tag));
            return;
        } else {
            setAuthing(true);
            log(String.format("sessionAuth request start.... <TAG:%s>   flag:%s",tag, isAuthing()));
        }
        // The timer starts before the flow is queued, so the 10 seconds also cover any wait in the
        // executor.
        startTimeoutTask.run();
        executor.submit(() -> {
            startSessionAuth(tag, userId, cityId, cityCallback);
        });
        log(String.format("******** requestSessionAuth out...."));
    }

    /**
     * 会话授权成功
     */
    public void onSessionAuthSuccess() {

        // Reached from AuthSdk's completion through postAuthSuccess. The flag is cleared and the
        // timer stopped before any listener runs, so a request made from inside a listener starts
        // a new round instead of joining a finished one.
        log(String.format("[Method] SessionAuth.success********  in...."));
        log(String.format("sessionAuth [[callback]] Success"));

        setAuthing(false);
        log(String.format("sessionAuth [[callback]] Success, flag FALSE ,mRegisterCallBacks size: %s", registeredCallbacks.size()));
        cancelTimeoutTask.run();
        synchronized (this) {
            // The listeners are moved under the lock and the list is emptied, so a request
            // arriving now joins the next round.
            pendingCallbacks.clear();
            ObjectUtils.copyAll(registeredCallbacks, pendingCallbacks);
            registeredCallbacks.clear();
        }
        // Runs outside the lock, so other threads can enter requestSessionAuth while listeners are
        // being called.
        for (SessionAuthListener listener : pendingCallbacks) {
            listener.onSuccess();
        }

        log(String.format("[Method] SessionAuth.success********  in...."));
    }

    /**
     * FAILURE
     */
    private void onSessionAuthFailed(String errorCode, String errorMsg) {

        // Reached with an error from the app step, AuthSdk or the guarded callback, and from the
        // timer with SESSIONAUTH_FAIL; each registered listener gets the same code and message.
        log("[Method] SessionAuth.fail********  in....");
        log(String.format("sessionAuth [[callback]] Failed, reason:[errorCode: %s, msg: %s ].  ", errorCode, errorMsg));

        setAuthing(false);
        log(String.format("sessionAuth [[callback]] Failed, flag FALSE ,mRegisterCallBacks size: %s", registeredCallbacks.size()));
        cancelTimeoutTask.run();
        synchronized (this) {
            pendingCallbacks.clear();
            ObjectUtils.copyAll(registeredCallbacks, pendingCallbacks);
            registeredCallbacks.clear();
        }
        for (SessionAuthListener listener: pendingCallbacks) {
            listener.onFailure(errorCode, errorMsg);
        }
        log("[Method] SessionAuth.fail********  out....");
    }

    private void setAuthing(boolean authing) {

        this.authing = authing;
    }

    private boolean isAuthing() {

        return this.authing;
    }

    static void logDebug(String message) {

        log(message);
    }

    private void postAuthSuccess() {

        // Success carries no payload, only what 2.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        handler.handleMessage(msg);
    }

    private void postAuthResult(String errCode, String errMsg) {

        Message message = handler.obtainMessage();
        message.what = 3;
        message.obj = new ErrorPair<>(errCode, errMsg);
        // AuthSdk receives the error code before the handler passes the failure to the listeners.
        AuthSdk.handleErrorCode(errCode);
        handler.handleMessage(message);
    }

    /**
     * 开启会话授权超时定时器
     */
    private void startTimeout() {

        // The previous timer is stopped first so that only one timeout task can be pending; the
        // new timer fires after 10000 ms.
        cancelTimeoutTask.run(); //确保上次会话授权定时器已停止
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                logDebug("sessionAuth sign timeout!");
                logDebug("会话授权签名超时了!");

                // On timeout, the in-flight flag is cleared and the waiting listeners are failed.
                // A late result from the app can still arrive afterwards; it notifies only the
                // listeners that joined since.
                getInstance().setAuthing(false);
                getInstance().onSessionAuthFailed(ErrorCode.SESSIONAUTH_FAIL.getCode(), "会话授权签名超时了!");
            }
        }, 10000L); //10s
    }

    /**
     * Does nothing when no timer is set, so success, failure and startTimeout can each call it.
     * Cancelling also ends the Timer's background thread.
     */
    private void cancelTimeout() {

        if (ObjectUtils.isNotNull(timer)) {

            timer.cancel();
            timer = null;
        }
    }

    /**
     * Wraps the error callback with guard2 and the isNetworkOrServerError predicate, then starts
     * the sign flow through runTask. Success posts what 2, and every error reaches postAuthResult
     * through the wrapper.
     */
    private void startSessionAuth(String tag, String userId, String cityId, CityCallback cityCallback) {

        Runnable successRunnable = () -> {
            postAuthSuccess();
        };

        Functions.ErrorCallback<String, String> errCallback = (errorCode, errorMsg) -> {
            postAuthResult(errorCode, errorMsg);
        };

        GuardedCallbacks callbacks = new GuardedCallbacks(1);
        Functions.ErrorCallback<String, String> errCallback2 = callbacks
                .guard2(errCallback, AppAuthManager::isNetworkOrServerError);

        callbacks.setTask(() -> {

            doSessionAuth(tag, userId, cityId, cityCallback, successRunnable, errCallback2);

        }).runTask();
    }

    /**
     * 开启会话授权
     */
    private void doSessionAuth(String tag, String userId, String cityId, CityCallback cityCallback,
                               Runnable successRunnable, Functions.ErrorCallback<String, String> errCallback) {

        log(String.format("==========sessionAuth do...========>>>>> <TAG:%s>", tag));

        requestSessionSign(userId, cityId, cityCallback, successRunnable, errCallback);

    }
    /**
     * SDK签名并发送到app授权
     */
    private void requestSessionSign(String userId, String cityId, CityCallback cityCallback,
                                    Runnable successRunnable, Functions.ErrorCallback<String, String> errorCallback) {

        // Each round uses a fresh sequence, encrypted with RsaUtils using
        // SessionState.getCityId(), plus a new request id; the same plain sequence and request id
        // are passed to AuthSdk.authorizeSession below.
        String sequence = SignParams.generateSequence();
        String encrypt = RsaUtils.encryptRsa(sequence, SessionState.getCityId());
        String requestId = TimestampUtils.generateRequestId();
        String version = RequestBuilder.getInstance().getVersion();

        // A null CityCallback falls back to the one held by AppAuthManager; if that is also null
        // the round fails with ONAPPAUTHCALLBACK_ISNULL.
        if (cityCallback == null) {

            cityCallback = AppAuthManager.getInstance().getCallback();
        }

        if (cityCallback == null) {

            errorCallback.accept(ErrorCode.ONAPPAUTHCALLBACK_ISNULL.getCode(), "授权对象为空");
        } else {


            log("---SDK->APP--- Given to app  ");
            cityCallback.onSessionResult(encrypt, 
                                         version, 
                                         requestId, 
                                         userId, 
                                         new AppAuthCallback() {

                    @Override
                    public void onAuthResult(String authStr, String signature, String appUserId) {

                        logDebug("---APP->SDK--- from app,  needAuthCallBack call in....");
                        // A non-empty user id from the app is stored in SessionState, while the
                        // authorization call below still uses the userId passed in.
                        if (!TextUtils.isEmpty(appUserId)) {

                            SessionState.setUserId(appUserId);
                        }

                        // Both authStr and signature must be non-empty; otherwise the round fails
                        // with APPSIGNFORSESSIONAUTH_FAIL and nothing is sent to AuthSdk.
                        if (!ObjectUtils.isAllNotEmpty(new String[]{authStr, signature})) {

                            logDebug(ObjectUtils.concat("userId:", userId, ", cityId:", cityId ,
                                    "  App对会话授权信息签名失败,不排除是断网造成. ",
                                    "authStr: ", authStr, ", signature:", signature));
                            errorCallback.accept(ErrorCode.APPSIGNFORSESSIONAUTH_FAIL.getCode(),
                                                "会话授权失败了");
                            return;
                        }

                        // onComplete ends the round as a success, and onProgressError sends
                        // AuthSdk's code and message through the guarded error callback.
                        AuthSdk.authorizeSession(authStr,
                                                  signature,
                                                  requestId,
                                                  userId,
                                                  cityId,
                                                  sequence,
                                                  new ProgressCallback() {

                            @Override
                            public void onComplete() {

                                successRunnable.run();
                            }

                            @Override
                            public void onProgressError(String errorCode, String errorMsg) {

                                errorCallback.accept(errorCode, errorMsg);
                            }
                        });
                    }
            });
        }
    }


    private static void log(String message) {

        // The tag is joined with no separator, e.g. "SessionAuth" and "sessionAuth request start"
        // become "SessionAuthsessionAuth request start".
        SdkUtils.logDebug(logTag + message);
    }
}
