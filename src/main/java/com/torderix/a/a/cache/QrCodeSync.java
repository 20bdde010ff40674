/*
 * Deduplicates QR-code rule syncs by user, city and service scope, and sends one network result to
 * every caller waiting on the same key. requestQrCodeSync registers the caller's callback under
 * the key. Only the first request for a key submits prepareSync to a worker pool and schedules a
 * 10-second timeout. The worker fetches rules through QrCodeRequests and checks the response. It
 * then either runs a QR-code authorization or hands the rules to AuthCache, and finally reports
 * success, failure or timeout through the handler. The synchronized onSyncSuccess and onSyncFailed
 * cancel the other future, notify and clear the waiting callbacks, and drop the key, so the first
 * result for a key is delivered and any later one is ignored.
 */
package com.torderix.a.a.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torderix.qrcode.AppAuthManager;
import com.torderix.net.request2.ApiException;
import com.torderix.callback.QrAuthCallback;
import com.torderix.callback.SyncCallback;
import com.android.volley.VolleyError;
import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.RuleList;
import com.torderix.qrcode.model.RuleListResponse;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.net.request.sign.SignParams;
import com.torderix.qrcode.request.QrCodeRequests;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.support.GuardedCallbacks;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.result.ErrorPair;
import com.torderix.qrcode.support.result.QrAuthCheckResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * SDK 同步规则
 */
public class QrCodeSync {

    /**
     * Bound to the main looper, but the post methods below call handleMessage directly instead of
     * sending the message, so its switch runs synchronously on whichever thread produced the
     * result.
     */
    private QrCodeSyncHandler syncHandler = new QrCodeSyncHandler(Looper.getMainLooper());

    /**
     * Runs one prepareSync task per new key; cancel(true) on its future interrupts that task if it
     * is still running when the timeout wins.
     */
    private ExecutorService syncExecutor = Executors.newFixedThreadPool(100);
    /**
     * Runs the 10-second timeout task scheduled for each new key.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(100);

    /**
     * Each list holds every callback waiting on one in-flight key; it is created when the key
     * first enters pendingKeys and removed together with it.
     */
    private Map<String, List<SyncCallback>> callbacksByKey = new HashMap<>(); //key == userId+cityCode+serviceScope
    /**
     * Timeout and sync futures per key, kept so the completing path can cancel the one that did
     * not finish; both entries are removed when the key completes.
     */
    private Map<String, ScheduledFuture> timeoutFutures = new HashMap<>();
    private Map<String, Future> syncFutures = new HashMap<>();

    /**
     * Keys with a sync in flight. This set and the three maps are changed only inside synchronized
     * methods of the singleton, so membership here is the one test for whether a result still has
     * callers to notify.
     */
    private Set<String> pendingKeys = new HashSet<>();

    /**
     * Holder idiom: the singleton is created on the first getInstance call, and class
     * initialization in the JVM guarantees it is created once.
     */
    private static class QrCodeSyncHolder {
        private static QrCodeSync instance = new QrCodeSync();
    }

    private QrCodeSync() {

    }

    public static QrCodeSync getInstance() {
        return QrCodeSyncHolder.instance;
    }
    /**
     * Dispatches by what: 2 is success carrying an ErrorPair of key and flag, 3 is a request
     * failure and 4 a timeout, both carrying a QrAuthCheckResult whose syncTag holds the key;
     * payloads of another type are ignored.
     */
    private static class QrCodeSyncHandler extends Handler {

        public QrCodeSyncHandler(Looper looper) {

            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case 3:
                    if (msg.obj instanceof QrAuthCheckResult) {
                        QrCodeSync.getInstance().onSyncFailed(false, (QrAuthCheckResult) msg.obj);
                    }
                    break;
                case 2:
                    if (msg.obj instanceof ErrorPair) {
                        QrCodeSync.getInstance().onSyncSuccess((ErrorPair<String, Boolean>) msg.obj);
                    }
                    break;
                case 4:
                    if (msg.obj instanceof QrAuthCheckResult) {
                        QrCodeSync.getInstance().onSyncFailed(true, (QrAuthCheckResult) msg.obj);
                    }
                    break;
            }

        }

    }


    /**
     * Returns null when userId or cityCode is empty, which requestQrCodeSync reports as
     * PARAMETER_ERROR. Parts are joined with no separator, e.g. userId "12", cityCode "34",
     * serviceScope "A" gives "1234A"; a null serviceScope is formatted as "null", giving
     * "1234null".
     */
    private String buildKey(String userId, String cityCode, String serviceScope) {

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(cityCode)) {
            return null;
        }
        return String.format("%s%s%s", userId, cityCode, serviceScope);
    }

    /**
     * @param syncTag  [本次调用接口标志]
     */
    public synchronized void requestQrCodeSync(String userId, String cityCode, String serviceScope, String syncTag, SyncCallback callback) {

        logDebug(String.format(" QrCodeSync [[entrance]]  ... <TAG:%s>", syncTag));

        // The method shares its lock with the completion methods, so the pending check, callback
        // registration and storing both futures happen as one step; a result that arrives early
        // waits for the lock and then finds everything stored.
        String key = buildKey(userId, cityCode, serviceScope);
        if (TextUtils.isEmpty(key)) {
            logDebug(String.format(" QrCodeSync [[callback]] Failed  <TAG:%s>," +
                    "params ill value[key:%s , ErrorCode:%s ,desc:%s]", syncTag, key, ErrorCode.PARAMETER_ERROR.getCode(), "调用接口参数错误"));
            callback.onError(ErrorCode.PARAMETER_ERROR.getCode(), "调用接口参数错误");
            return;
        }

        logDebug(String.format("requestQrCodeSync... <TAG:%s> , param:[ key:%s, userId:%s, cityCode:%s,serviceScope:%s] ", syncTag, key, userId, cityCode, serviceScope));
        // A sync for this key is already running, so the new callback joins its list and is
        // answered by the same result without a second request; a null callback is not added.
        if (pendingKeys.contains(key)) {

            List<SyncCallback> callbacks = callbacksByKey.get(key);

            if (!ObjectUtils.isNull(callbacks) && !ObjectUtils.isNull(callback)) {
                callbacks.add(callback);
            }

            logDebug(String.format("requestQrCodeSync... <TAG:%s> , param:[key:%s, userId:%s, cityCode:%s, serviceScope:%s]  just wait", syncTag, key, userId, cityCode, serviceScope));
            return;
        }
        pendingKeys.add(key);
        List<SyncCallback> callbacks = new CopyOnWriteArrayList<>();
        if (!ObjectUtils.isNull(callback)) {
            callbacks.add(callback);
        }
        callbacksByKey.put(key, callbacks);

        // The sync and the 10-second timeout start together; whichever reaches onSyncSuccess or
        // onSyncFailed first clears the key, and the other is cancelled or dropped.
        Future<?> syncFuture = syncExecutor.submit(() -> {
            prepareSync(key, syncTag, userId, cityCode, serviceScope);
        });

        ScheduledFuture timeoutFuture = scheduler.schedule(() -> {

            onSyncTimeout(key);

        }, 10000L, TimeUnit.MILLISECONDS);
        timeoutFutures.put(key, timeoutFuture);
        syncFutures.put(key, syncFuture);
    }

    /**
     * Builds the result callbacks for one key: success posts a what-2 message and errors post
     * what-3. The error callback handed down is the guard3 wrapper, so every error passes through
     * GuardedCallbacks with the isNetworkOrServerError predicate before it reaches postSyncError;
     * the fetch itself is started by runTask.
     */
    private void prepareSync(String key, String syncTag, String userId, String cityCode, String serviceScope) {

        Functions.BooleanCallback<Boolean> succCallback = (Boolean needSessionAuth) -> {

            postSessionAuth(key, needSessionAuth); //会话授权...
        };

        Functions.BooleanStringCallback<String, String, String> errCallback =
                (String errorCode, String errorMsg, String key2) -> {

                    postSyncError(errorCode, errorMsg, key2);
                };

        GuardedCallbacks callbacks = new GuardedCallbacks(1);
        Functions.BooleanStringCallback<String, String, String> errCallback2 = callbacks
                .guard3(errCallback, AppAuthManager::isNetworkOrServerError);

        callbacks.setTask(() -> {
            doQrCodeSync(syncTag, key, userId, cityCode, serviceScope, succCallback, errCallback2);
        }).runTask();
    }

    private void doQrCodeSync(String syncTag, String key, String userId, String cityCode, String serviceScope,
                              Functions.BooleanCallback<Boolean> succCallback, Functions.BooleanStringCallback errCallback2) {

        // Logs the worker thread id and a timestamp so concurrent syncs for different keys can be
        // told apart.
        log(String.format("==========qrCodeSync do...========>>>>> <TAG:%s>  " +
                "param: [key:%s, ThreadId: %s, timestamp:%s]", syncTag, key, Thread.currentThread().getId(), System.currentTimeMillis()));

        qrCodeSync(userId, cityCode, serviceScope, succCallback, errCallback2);
    }

    private void qrCodeSync(String userId, String cityCode, String serviceScope,
                            Functions.BooleanCallback<Boolean> succCallback, Functions.BooleanStringCallback<String, String, String> errCallback) {

        // Rebuilt from the same parts, so it matches the key stored by requestQrCodeSync and used
        // to find the waiting callbacks.
        String key = buildKey(userId, cityCode, serviceScope);

        long timestamp = System.currentTimeMillis();
        // A response goes to checkQrCodeAuth and a request error to dispatchError; both report
        // only through the callbacks built in prepareSync.
        QrCodeRequests.getQrCodeRule(userId, cityCode,(RuleListResponse response) -> {
            checkQrCodeAuth(errCallback, key, userId, cityCode, serviceScope, succCallback, response);

        }, (VolleyError exception) -> {
            dispatchError(errCallback, key, exception);
        });
    }

    /**
     * An ApiException keeps the server's own code and message, passed on through notifyResult; any
     * other VolleyError is reported with the QR_AUTH_THROWABLE_ERROR code and message.
     */
    private static void dispatchError(Functions.BooleanStringCallback<String, String, String> errorCallback, String key, VolleyError exception) {

        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            ((Runnable) () -> {
                notifyResult(errorCallback, apiException, key);
            }).run();
        } else {
            Throwable cause = exception.getCause();
            ErrorCode errorCode = ErrorCode.fromKey("QR_AUTH_THROWABLE_ERROR");
            if (errorCallback != null) {
                errorCallback.accept(errorCode.getCode(), errorCode.getMessage(), key);
            }
        }

    }

    private static void notifyResult(Functions.BooleanStringCallback<String, String, String> errorCallback, ApiException apiException, String key) {

        if (errorCallback != null) {
            errorCallback.accept(apiException.getErrorCode(), apiException.getErrorMessage(), key);
        }
    }

    /**
     * Turns the rule response into one callback call: a null response gives
     * QRCODERULESYNC_RESULT_ISNULL, a non-success code passes the response's own code and message,
     * and a success either runs a QR-code authorization when SdkUtils.needForceRefresh says so or
     * stores the rules in AuthCache. Both success branches report false to the success callback.
     */
    private void checkQrCodeAuth(Functions.BooleanStringCallback<String, String, String> errorCallback, String key,
                                 String userId, String cityCode, String serviceScope,
                                 Functions.BooleanCallback<Boolean> booleanCallback, RuleListResponse response) {
        if (ObjectUtils.isNull(response)) {
            errorCallback.accept(ErrorCode.QRCODERULESYNC_RESULT_ISNULL.getCode(), ErrorCode.QRCODERULESYNC_RESULT_ISNULL.getMessage(), key);
            return;
        }
        boolean isSuccessCode = response.isSuccessCode();
        if (!isSuccessCode) {
            if (errorCallback != null) {
                errorCallback.accept(response.getErrorCode(), response.getErrorMessage(), key);
            }
            return;
        }
        RuleList ruleList = response.getResult();

        boolean needForceRefresh = SdkUtils.needForceRefresh(userId, cityCode, ruleList);
        if (needForceRefresh) {
            PreferenceStore.saveValue(userId, cityCode, ruleList.getForceRefreshTime());

            // The sequence id tags this authorization in the log lines of both of its callbacks.
            String sequenceId = "isNeedQrCodeAuth|" + SignParams.generateSequence();
            QrCodeAuthManager.getInstance().requestQrCodeAuth(userId, cityCode, serviceScope, sequenceId, new QrAuthCallback() {
                @Override
                public void onSuccess() {
                    logDebug(String.format("<<< QrCodeAuth ^_^. {force_refresh_time RuleForceRefreshTime}. " +
                            "<TAG:%s> QrCodeAuth...success", sequenceId));
                    if (booleanCallback != null) {
                        booleanCallback.accept(false);
                    }
                }

                @Override
                public void onFailure(boolean needSDKAuth, String errorCode, String errorMsg) {
                    logDebug(String.format("<<< QrCodeAuth >_<|||. {force_refresh_time RuleForceRefreshTime}. " +
                            "<TAG:%s> QrCodeAuth...failed, value: [needSDKAuth:%s, errorCode:%s, errorMsg:%s]", sequenceId, needSDKAuth, errorCode, errorMsg));
                    // An authorization failure reuses the sync error path, so the waiting callers
                    // receive the authorization's code and message.
                    if (errorCallback != null) {
                        errorCallback.accept(errorCode, errorMsg, key);
                    }
                }
            });
        } else {
            AuthCache.getInstance().syncQrCodeRule(userId, cityCode, response.getResult());
            if (booleanCallback != null) {
                booleanCallback.accept(false);
            }
        }
    }

    static void logDebug(String message) {

        log(message);
    }


    /**
     * 会话授权 POST Success
     */
    private void postSessionAuth(String syncTag, Boolean needSessionAuth) {

        // The first argument is the sync key, which onSyncSuccess uses to find the waiting
        // callbacks. Because handleMessage is called directly, the success is handled
        // synchronously on the current thread.
        Message msg = syncHandler.obtainMessage();
        msg.what = 2;
        msg.obj = new ErrorPair<>(syncTag, needSessionAuth);
        syncHandler.handleMessage(msg);
    }

    /**
     * 规则同步 POST Error
     */
    private void postSyncError(String errorCode, String errorMsg, String syncTag) {


        Message message = syncHandler.obtainMessage();
        message.what = 3;
        message.obj = new QrAuthCheckResult<>(errorCode, errorMsg, syncTag);
        // AuthSdk receives the error code before the waiting callers are notified.
        AuthSdk.handleErrorCode(errorCode); //若错误码是需要重授权则这里处理
        syncHandler.handleMessage(message);
    }

    /**
     * Runs on a scheduler thread 10 seconds after the request. It reports RULE_FAIL with what 4,
     * so that onSyncFailed cancels the sync future rather than the timeout.
     */
    private void onSyncTimeout(String key) {

        Message msg = syncHandler.obtainMessage();
        msg.what = 4;

        msg.obj = new QrAuthCheckResult<>(ErrorCode.RULE_FAIL.getCode(), "请求超时", key);
        syncHandler.handleMessage(msg);
    }

    private synchronized void onSyncFailed(boolean isTimerTask, QrAuthCheckResult<String, String, String> result) {

        String key = result.syncTag;
        logDebug(String.format(" QrCodeSync [[callback]] Failed,  key: %s , ErrorCode: %s ,desc: %s", result.syncTag, result.code, result.description));
        // A key that is not pending was already completed by another result, e.g. the timeout
        // firing after a success, so this late result is dropped.
        if (!pendingKeys.contains(key)) {
            return;
        }
        Runnable cancelTimeout = () -> {
            cancelTimeout(key);
        };
        Runnable cancelSync = () -> {
            cancelSyncFuture(key);
        };
        // The timeout path interrupts the sync that may still be running, while the failure path
        // cancels the timeout that has not fired yet; the future that led to this call is left
        // alone.
        if (isTimerTask) {
            cancelSync.run();
        } else {
            cancelTimeout.run();
        }
        timeoutFutures.remove(key);
        syncFutures.remove(key);
        List<SyncCallback> callbacks = callbacksByKey.get(key);
        // Every waiter receives the same code and description; clearing the list and removing the
        // key lets the next request start a fresh sync.
        if (ObjectUtils.isNotEmpty(callbacks)) {
            for (SyncCallback callback : callbacks) {
                callback.onError(result.code, result.description);
            }
            callbacks.clear();
        }
        callbacksByKey.remove(key);
        pendingKeys.remove(key);
    }


    private void cancelSyncFuture(String key) {
        // cancel(true) interrupts the worker if prepareSync is still running; any result posted
        // after this finds the key gone and is dropped.
        Future future = syncFutures.get(key);
        if (ObjectUtils.isNull(future) || future.isCancelled()) {
            return;
        }
        future.cancel(true);
    }

    /**
     * @param key=userId+cityCode+serviceScope
     */
    private void cancelTimeout(String key) {
        // Stops the pending 10-second task so it cannot report a timeout for a key that has
        // already failed.
        ScheduledFuture future = timeoutFutures.get(key);
        if (ObjectUtils.isNull(future) || future.isCancelled()) {
            return;
        }
        future.cancel(true); //强行中断...
    }

    /**
     * Cancels only the timeout, since the sync has finished. For each waiter, a true flag calls
     * onSuccess and a false flag calls onFailure, which carries no error details.
     */
    public synchronized void onSyncSuccess(ErrorPair<String, Boolean> result){

        String key = result.key;
        logDebug(String.format(" QrCodeSync [[callback]] Success,  key: %s, isneedSessionAuth:%s", key, result.value));

        if (!pendingKeys.contains(key)) {
            return;
        }

        ScheduledFuture future = timeoutFutures.get(key);
        if (!ObjectUtils.isNull(future) && !future.isCancelled()) {
            future.cancel(true);
        }
        timeoutFutures.remove(key);
        syncFutures.remove(key);
        List<SyncCallback> callbacks = callbacksByKey.get(key);
        if (ObjectUtils.isNotEmpty(callbacks)) {
            for (SyncCallback callback : callbacks) {
                if (result.value) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
            callbacks.clear();
        }
        callbacksByKey.remove(key);
        pendingKeys.remove(key);
    }

    private static void log(String message) {

        // Every log line from this class goes through SdkUtils.logDebug with a "QrCodeSync: "
        // prefix.
        SdkUtils.logDebug("QrCodeSync: " + message);
    }
}
