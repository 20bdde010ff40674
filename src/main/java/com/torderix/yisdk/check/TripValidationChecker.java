/*
 * Runs a chain of asynchronous checks before a caller's runnable: a session-auth check, then a
 * pre-validation, and, only while the stored pre-validation expiry is still ahead, a
 * trip-validation. When the pre-validation has to be fetched from the network, its success runs
 * the runnable directly, without the trip step. Each validation's expiry is kept in
 * PreferenceStore as epoch milliseconds, and a call made before that time skips the request.
 * Failures reach the error callback as a code and message. Transport errors and null responses
 * take their text from a static table keyed by code, while a parsed response with an error code
 * keeps the server's message.
 */
package com.torderix.yisdk.check;

import android.support.annotation.NonNull;

import com.torderix.a.a.cache.SessionAuth;
import com.torderix.callback.SessionAuthListener;
import com.torderix.sdk.core.function.Functions;
import com.torderix.net.request2.ApiException;
import com.android.volley.VolleyError;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.yisdk.api.QrcodeApi;
import com.torderix.yisdk.model.response.PreValidateResponse;
import com.torderix.yisdk.model.response.TripValidateResponse;

import java.util.HashMap;
import java.util.Map;

public class TripValidationChecker {
    /**
     * Code-to-message table used for transport errors and null responses; a response that parses
     * with an error code keeps the server's own message instead.
     */
    private static final Map<String, String> messages = new HashMap<>();

    /**
     * Filled once by the static block below; nothing else in this class writes to the map.
     */
    private static void initMessages() {
        messages.put("1101", "哎呀，路上有点堵");
        messages.put("0100", "您还不是会员，现在去注册吧");
        messages.put("1103", "您的未支付行程超限，无法继续乘车，请尽快完成支付。");

        messages.put("0131", "用户id为空");

        messages.put("1110", "先享后付乘车服务需绑定一张有效银行卡作为扣款账户，您还未绑定任何银行卡，现在去绑定吧！");

        messages.put("1111", "现金账户余额不足请码失败");

        messages.put("1112", "没有可用乘车券，无法使用二维码乘车，现在去购买吧！");

        messages.put("1113", "您有信息不全的行程，请至我的行程进行补登处理");
        messages.put("1121", "获取可用支付方式异常");
        messages.put("1113", "您有信息不全的行程");
        messages.put("9999", "系统异常");
    }


    static {
        initMessages();
    }


    /**
     * Reads the stored pre-validation expiry and picks the next step. Example: with a stored value
     * of 1,000,000 and now at 400,000, it goes on to the trip check. With now at 1,000,000 or
     * later, it sends a new pre-validate request, whose success runs the caller's runnable through
     * callbackRunnable, not tripRunnable.
     */
    private static void checkPreValidateCache(String userId,
                                              String cardId,
                                              String cityId,
                                              Runnable runnable,
                                              Functions.ErrorCallback<String, String> errorCallback) {
        final Runnable callbackRunnable = () -> runCallback(runnable);
        final Runnable tripRunnable = () -> routeToTripCheck(userId, cardId, cityId, runnable, errorCallback);

        long nowTime = System.currentTimeMillis();
        long preStoredTime = PreferenceStore.getStoredLong();
        // Strictly less-than: at the exact expiry millisecond the cache counts as expired.
        if (nowTime < preStoredTime) {
            // Pre-validation is still cached, go on to the trip check
            logPreHandler("Pre   valid!!  currentTimeMillis:           " + nowTime);
            logPreHandler("Pre   valid!!  cachePreMillisecondDuration: " + preStoredTime);
            logPreHandler("Pre   valid!! 小时:  " + ((float) (((preStoredTime - nowTime) / 1000 / 60) / 60)));
            tripRunnable.run();

        } else {
            // The error wrapper forwards the code and message unchanged.
            requestPreValidate(userId, cardId, cityId,
                    callbackRunnable,
                    (code, message) -> deliverPreResult(errorCallback, code, message));
        }
    }

    private static void requestPreValidate(String userId,
                                           String cardId,
                                           String cityId,
                                           Runnable callbackRunnable,
                                           Functions.ErrorCallback<String, String> errorCallback) {
        // The success listener checks the parsed response; the error listener handles transport
        // failures, including the NetworkError that QrcodeApi passes at once when offline.
        QrcodeApi.requestPreValidate(userId, cardId, cityId,
                cityListResponse -> handlePreValidate(errorCallback, callbackRunnable, cityListResponse), error -> {
                    checkPreValidate(errorCallback, error);
                });
    }

    /**
     * An ApiException keeps its code, but its message comes from the local table, so a code
     * missing from the table arrives with a null message; any other error becomes 9999.
     */
    private static void checkPreValidate(Functions.ErrorCallback errorCallback, VolleyError error) {
        SdkUtils.logDebug("[[checkPreValidate]] " + error);

        if (!ObjectUtils.isNull(error) && error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            errorCallback.accept(apiException.getCode(), messages.get(apiException.getCode()));
        } else {
            errorCallback.accept("9999", messages.get("9999"));
        }
    }

    /**
     * Passes only when the response is non-null, has a success code and has a result; it then
     * stores now plus the result's duration as the new expiry and runs the continuation. Example:
     * a 120-minute result at time T stores T + 7,200,000 ms. A null response gives 9999; the other
     * failures forward the server's code and message.
     */
    private static void handlePreValidate(Functions.ErrorCallback errorCallback, Runnable callbackRunnable, PreValidateResponse preValidateResponse) {
        if (ObjectUtils.isNull(preValidateResponse)) {
            errorCallback.accept("9999", messages.get("9999"));
        } else {
            if (!preValidateResponse.isSuccessCode()) {
                errorCallback.accept(preValidateResponse.getErrorCode(), preValidateResponse.getErrorMessage());
            } else {
                if (ObjectUtils.isNull(preValidateResponse.getResult())) {
                    errorCallback.accept(preValidateResponse.getErrorCode(), preValidateResponse.getErrorMessage());
                } else {
                    // Saved before the continuation runs, so any check it starts already sees the
                    // new expiry.
                    PreferenceStore.saveLong(System.currentTimeMillis() + preValidateResponse.getResult().toMillis());
                    callbackRunnable.run();
                }
            }
        }
    }

    private static void deliverPreResult(Functions.ErrorCallback errorCallback, String code, String message) {
        errorCallback.accept(code, message);
    }

    private static void routeToTripCheck(String userId, String cardId, String cityId, Runnable runnable, Functions.ErrorCallback<String, String> errorCallback) {
        checkTripValidateCache(userId, cardId, cityId, runnable, errorCallback);
    }

    /**
     * Same pattern for trip validation: before the stored trip expiry, the caller's runnable runs
     * at once; otherwise a trip-validate request decides, and its success runs the runnable.
     */
    private static void checkTripValidateCache(String userId, String cardId, String cityId,
                                               Runnable runnable,
                                               Functions.ErrorCallback<String, String> errorCallback) {
        final Runnable callbackRunnable = () -> runTask(runnable);
        long nowTime = System.currentTimeMillis();
        long tripStoredTime = PreferenceStore.getStoredTimestamp();
        if (nowTime < tripStoredTime) {
            logPreHandler("TripTripTripTripTrip valid!!  currentTimeMillis:            " + nowTime);
            logPreHandler("TripTripTripTripTrip valid!!  cacheTripMillisecondDuration: " + tripStoredTime);
            logPreHandler("TripTripTripTripTrip valid!! 分钟:  " + ((float) (((tripStoredTime - nowTime) / 1000 / 60))));
            callbackRunnable.run();
        } else {
            requestTripValidate(userId, cardId, cityId,
                    callbackRunnable, (code, message) -> deliverResult(errorCallback, code, message));
        }
    }

    private static void requestTripValidate(String userId,
                                            String cardId,
                                            String cityId,
                                            Runnable callbackRunnable,
                                            Functions.ErrorCallback<String, String> errorCallback) {
        QrcodeApi.requestTripValidate(userId, cardId, cityId,
                tripValidateResponse -> handleTripValidate(errorCallback, callbackRunnable, tripValidateResponse),
                error -> {
                    checkTripValidate(errorCallback, error);
                });
    }


    /**
     * Same rules as handlePreValidate, but the new expiry is saved with saveLastTime. Example: a
     * 30-minute result stores now + 1,800,000 ms.
     */
    private static void handleTripValidate(Functions.ErrorCallback errorCallback, Runnable callbackRunnable, TripValidateResponse tripValidateResponse) {
        if (ObjectUtils.isNull(tripValidateResponse)) {
            errorCallback.accept("9999", messages.get("9999"));
        } else {
            if (!tripValidateResponse.isSuccessCode()) {
                errorCallback.accept(tripValidateResponse.getErrorCode(), tripValidateResponse.getErrorMessage());
            } else {
                if (ObjectUtils.isNull(tripValidateResponse.getResult())) {
                    errorCallback.accept(tripValidateResponse.getErrorCode(), tripValidateResponse.getErrorMessage());
                } else {
                    PreferenceStore.saveLastTime(System.currentTimeMillis() + tripValidateResponse.getResult().toMillis());
                    callbackRunnable.run();
                }
            }
        }
    }

    /**
     * Same mapping as checkPreValidate: an ApiException keeps its code and takes the local table's
     * message; anything else becomes 9999.
     */
    private static void checkTripValidate(Functions.ErrorCallback errorCallback, VolleyError error) {
        SdkUtils.logDebug("[[checkTripValidate]] " + error);

        if (!ObjectUtils.isNull(error) && error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            errorCallback.accept(apiException.getCode(), messages.get(apiException.getCode()));
        } else {
            errorCallback.accept("9999", messages.get("9999"));
        }
    }

    private static void deliverResult(Functions.ErrorCallback errorCallback, String code, String message) {
        errorCallback.accept(code, message);
    }


    /**
     * Runs the caller's runnable on trip-validation success or while the trip cache is current.
     */
    private static void runTask(Runnable runnable) {
        runnable.run();
    }


    private static void runCallback(Runnable runnable) {
        runnable.run();
    }


    private static final void logPreHandler(String log) {
        SdkUtils.logDebug("{PreHandler}  " + log);
    }

    /**
     * A valid auth state from SdkUtils continues the chain at once. Otherwise a session-auth
     * request is made: only its onSuccess continues, while its onError code and message go
     * straight to the error listener.
     */
    private static void runPreHandler(@NonNull String userId, @NonNull Runnable checkRunnable, @NonNull Functions.ErrorCallback<String, String> errorListener) {
        if (SdkUtils.getAuthState(userId).valid) {
            checkRunnable.run();
        } else {
            SessionAuth.getInstance().requestSessionAuth(userId,
                    "",
                    null,
                    new SessionAuthListener() {
                        @Override
                        public void onSuccess() {
                            checkRunnable.run();
                        }

                        @Override
                        public void onError(String code, String message) {
                            errorListener.accept(code, message);
                        }
                    },
                    "PreHandlerFail");
        }
    }

    /**
     * Runs the session, pre-validation and trip-validation checks, then the given runnable.
     */
    public static void checkPreHandler(String userId, String cardId, String cityId,
                                       Runnable runnable,
                                       Functions.ErrorCallback<String, String> errorCallback) {
        logPreHandler("");
        logPreHandler("");
        logPreHandler("");
        logPreHandler("PreHandler check start ...          ");
        // The runnable runs before this returns only when auth is valid and each cache that is
        // consulted is current; otherwise this may return first and results arrive later through
        // the runnable or the error callback.
        runPreHandler(userId,
                () -> routeToPreCheck(userId, cardId, cityId, runnable, errorCallback),
                (code, msg) -> deliverTripResult(errorCallback, code, msg));
    }

    /**
     * Forwards session-auth failures unchanged to the caller's error callback.
     */
    private static void deliverTripResult(Functions.ErrorCallback errorCallback, String code, String msg) {
        errorCallback.accept(code, msg);
    }

    private static void routeToPreCheck(String userId, String cardId, String cityId,
                                        Runnable runnable,
                                        Functions.ErrorCallback errorListener) {
        checkPreValidateCache(userId, cardId, cityId, runnable, errorListener);
    }
}
