/*
 * Drives a QR code rule check until it passes or fails, for a user, city and service scope.
 * synQrCodeRule tags the run and hands off to synQrCodeRuleWithScope. That method fills blank
 * inputs from PreferenceStore and asks AuthManager for a result code. Code 0 reports success.
 * Codes 2 and 3 start one of three asynchronous requests: SDK session auth, QR code auth, or a
 * QrCodeSync request. Each request's success handler calls synQrCodeRuleWithScope again with the
 * same tag, so the check repeats. A failure ends the run through a report method, which logs it
 * and forwards it to the optional QrCodeRuleCallback.
 */
package com.torderix.a.a.qrcode;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.torderix.a.a.cache.AuthManager;
import com.torderix.a.a.cache.AuthSdk;
import com.torderix.a.a.cache.QrCodeSync;
import com.torderix.callback.CityCallback;
import com.torderix.callback.QrCodeRuleCallback;
import com.torderix.callback.SyncCallback;
import com.torderix.sdk.core.function.Functions;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.support.CallBudget;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;

public class QrCodeRuleController {
    /**
     * Created on the first getInstance call and then reused; synQrCodeRule, synQrCodeRuleWithScope
     * and requestQrCodeAuth synchronize on this one instance.
     */
    private static QrCodeRuleController ins;

    public static QrCodeRuleController getInstance() {
        if(ins == null){
            ins = new QrCodeRuleController();
        }
        return ins;
    }

    /**
     * Every controller message goes through SdkUtils.logDebug with a fixed prefix, so one run's
     * lines can be found by that prefix plus its TAG.
     */
    private static void log(String s) {
        SdkUtils.logDebug("ControllerQrRule: " + s);
    }

    /**
     * Failure handler for the QR code auth path. The Boolean is only logged, as needSessionAuth,
     * and chooses nothing here. onError gets errorCode with a fixed Chinese text meaning the
     * code-issuing authorization failed, not errorMsg, so the server message appears only in the
     * log. With a null callback the failure is only logged.
     */
    private static void reportQrCodeAuthFailed(String TAG,  QrCodeRuleCallback qrcodeRuleCallback, Boolean sessionAlreadyExceptionOrNotAboutCity, String errorCode, String errorMsg) {

        log(String.format("~~~~~ performQrCodeAuth. <TAG:%s> Failed... value: [needSessionAuth:%s, errorCode:%s, errorMsg:%s]", TAG,  sessionAlreadyExceptionOrNotAboutCity + "", errorCode, errorMsg));
        log(String.format("<<< synQrCodeRule >_<|||. <TAG:%s> onError failed, value:[needSessionAuth:%s, errorCode:%s, errorMsg:%s]", TAG,  sessionAlreadyExceptionOrNotAboutCity + "", errorCode, errorMsg));

        if (!ObjectUtils.isNull(qrcodeRuleCallback)) {
            qrcodeRuleCallback.onError(errorCode, "发码授权失败");
        }

    }


    /**
     * Failure handler for the SDK session auth path; unlike reportQrCodeAuthFailed it passes the
     * received description to onError unchanged.
     */
    private static void reportSessionAuthFailed(String TAG, QrCodeRuleCallback qrcodeRuleCallback, String errorCode, String desc) {
        log(String.format("~~~~~ sessionAuthForRrQule. <TAG:%s> Failed... result [errorCode:%s, desc:%s]", TAG, errorCode, desc));
        log(String.format("<<< synQrCodeRule >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]", TAG, errorCode, desc));

        if (!ObjectUtils.isNull(qrcodeRuleCallback)) {
            qrcodeRuleCallback.onError(errorCode, desc);
        }
    }

    /**
     * Used when checkSdkAuthStatus is false for code 2 or 3: requests SDK auth and, on success,
     * reruns the rule check.
     */
    private void sessionAuthForGetCity(String userId, String cityId, @NonNull CityCallback cityCallback, QrCodeRuleCallback qrcodeRuleCallback, String TAG) {
        log(String.format("----- sessionAuthForGetCity. <TAG:%s> param: [userId:%s, cityId:%s]", TAG, userId, cityId));

        // On success the rerun goes through authAfterCityLookup, which uses the stored device id
        // as scope, not any scope the caller passed.
        Runnable action = () -> authAfterCityLookup(TAG, userId, cityId, cityCallback, qrcodeRuleCallback);

        Functions.ErrorCallback<String, String> error = (Functions.ErrorCallback<String, String>) (er1, ct1) ->
                reportSessionAuthFailed(TAG, qrcodeRuleCallback, er1, ct1);


        // The error handler reaches SdkUtils only in the form returned by wrapConsumer2 on this
        // CallBudget, built with 0. setTask stores the request and returns the budget, and runTask
        // on it starts the request.
        var budget = new CallBudget(0);
        var budgetedError = budget.wrapConsumer2(error);
        budget.setTask(() ->
                        doSessionAuth(TAG, userId, cityId, cityCallback, action, budgetedError))
                .runTask();
    }

    /**
     * Success path of SDK session auth. The rerun may land in case 2 or 3 again, so a run can take
     * several rounds before the code is 0 or a failure is reported.
     */
    private void authAfterCityLookup(String tag, String userId, String cityId, CityCallback c, QrCodeRuleCallback q) {
        log(String.format("~~~~~ sessionAuthForRrQule. <TAG:%s> Success...", tag));
        synQrCodeRuleWithScope(userId, cityId, PreferenceStore.getDeviceId(),c, q, tag);
    }

    /**
     * SdkUtils.requestSdkAuth receives both the success Runnable and the wrapped error handler and
     * decides which one fires.
     */
    private static void doSessionAuth(String TAG, String userId, String cityId, CityCallback cityCallback, Runnable action, Functions.ErrorCallback<String, String> budgetedError) {
        log(String.format("~~~~~ sessionAuthForRrQule. <TAG:%s> do...", TAG));
        SdkUtils.requestSdkAuth(userId, cityId, cityCallback, action, budgetedError, TAG);
    }

    /**
     * Success path of the QrCodeSync request; unlike authAfterCityLookup it keeps the caller's
     * serviceScope for the rerun.
     */
    private void onPerformSyncSuccess(String tag, String userId, String cityId, String serviceScope, CityCallback c, QrCodeRuleCallback q) {
        log(String.format("~~~~~ performSyncQrCodeRule. <TAG:%s> Success...", tag));
        synQrCodeRuleWithScope(userId, cityId, serviceScope, c, q, tag);
    }

    /**
     * Hands the QR code auth request to SdkUtils. errorWithNeedSession takes a Boolean plus a code
     * and a message, matching reportQrCodeAuthFailed.
     */
    private static void doQrCodeAuth(String tag, String userId, String cityId, String serviceScope, CityCallback cityCallback, Runnable action, Functions.BooleanStringCallback errorWithNeedSession) {
        log(String.format("~~~~~ performQrCodeAuth. <TAG:%s> do...", tag));
        SdkUtils.requestQrCodeAuth(userId, cityId, serviceScope,  tag, cityCallback, action, errorWithNeedSession);
    }

    /**
     * Despite its name, this sends a QrCodeSync request. The SyncCallback maps both onSuccess and
     * onTimeout to fnc, so a timeout counts as success and leads to a fresh rule check; only
     * onError reaches errFn.
     */
    private synchronized void requestQrCodeAuth(String userId, String cityId, String serviceScope,
                                                String tag, @NonNull Runnable fnc, Functions.ErrorCallback<String, String> errFn){

        QrCodeSync.getInstance()
                .requestQrCodeSync(userId, cityId, serviceScope, tag, new SyncCallback() {
                    @Override
                    public void onSuccess() {
                        fnc.run();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        errFn.accept(code, msg);
                    }

                    @Override
                    public void onTimeout() {
                        fnc.run();
                    }
                });
    }

    /**
     * Failure handler for the QrCodeSync path. It forwards code and message unchanged, or only
     * logs when the callback is null.
     */
    private static void reportSyncQrCodeFailed(String TAG, QrCodeRuleCallback qrcodeRuleCallback, String errorCode, String errorMsg) {
        log(String.format("~~~~~ performSyncQrCodeRule. <TAG:%s> Failed... result [errorCode:%s, desc:%s]", TAG, errorCode, errorMsg));
        log(String.format("<<< synQrCodeRule >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]", TAG, errorCode, errorMsg));

        if (!ObjectUtils.isNull(qrcodeRuleCallback)) {
            qrcodeRuleCallback.onError(errorCode, errorMsg);
        }
    }

    /**
     * Used for code 2 once checkSdkAuthStatus is true: asks SdkUtils for QR code auth with the
     * resolved scope.
     */
    private void sessionAuthForQrCode(String userId, String cityId, String serviceScope, @NonNull CityCallback cityCallback, QrCodeRuleCallback qqr, String TAG) {
        Runnable action = () -> onQrCodeAuthSuccess(TAG, userId, cityId, serviceScope, cityCallback, qqr);

        Functions.BooleanStringCallback error = (Functions.BooleanStringCallback<Boolean, String, String>) (er1, ct1, cct2) ->
                reportQrCodeAuthFailed(TAG, qqr, er1, ct1, cct2);


        // Same budget pattern as the other two paths, but with wrapConsumer3, because this error
        // callback takes three values.
        var budget = new CallBudget(0);
        var budgetedError = budget.wrapConsumer3(error);
        budget.setTask(() ->
                doQrCodeAuth(TAG, userId, cityId, serviceScope, cityCallback, action, budgetedError)).runTask();

    }

    /**
     * Success path of QR code auth; reruns the check with the same scope and tag.
     */
    private void onQrCodeAuthSuccess(String tag, String userId, String cityId, String serviceScope, CityCallback c, QrCodeRuleCallback q) {
        log(String.format("~~~~~ performQrCodeAuth. <TAG:%s> Success...", tag));
        synQrCodeRuleWithScope(userId, cityId, serviceScope, c, q, tag);
    }

    /**
     * Runs as the budget task of syncQrCodeRuleWithService and sends the QrCodeSync request
     * through requestQrCodeAuth.
     */
    private void doSyncQrCodeRule(String TAG, String userId, String cityId, String serviceScope, Runnable action, Functions.ErrorCallback<String, String> budgetedError){
        log(String.format("~~~~~ performSyncQrCodeRule. <TAG:%s> do...", TAG));
        requestQrCodeAuth(userId, cityId, serviceScope, TAG, action, budgetedError);
    }

    /**
     * Used for code 3 once checkSdkAuthStatus is true: syncs through QrCodeSync and then reruns
     * the check, keeping the scope.
     */
    private void syncQrCodeRuleWithService(String TAG, String userId, String cityId, String serviceScope,
                                           @NonNull CityCallback cityCallback, QrCodeRuleCallback qrcodeRuleCallback) {
        log(String.format("----- performSyncQrCodeRule. <TAG:%s> param: [userId:%s, cityId:%s,serviceScope:%s]", TAG, userId, cityId, serviceScope));

        Runnable action = () -> onPerformSyncSuccess(TAG, userId, cityId, serviceScope, cityCallback, qrcodeRuleCallback);

        Functions.ErrorCallback<String, String> error = (Functions.ErrorCallback<String, String>) (er1, ct1) ->
                reportSyncQrCodeFailed(TAG, qrcodeRuleCallback, er1, ct1);

        var budget = new CallBudget(0);
        var budgetedError = budget.wrapConsumer2(error);

        budget.setTask(() ->
                doSyncQrCodeRule(TAG, userId, cityId, serviceScope, action, budgetedError)).runTask();

    }

    /**
     * Public entry for a fresh run. The TAG joins "synQrCodeRule", a dash and a new AuthSdk
     * sequence; for example, sequence 42 gives "synQrCodeRule-42". Every later log line of the
     * run, including reruns, carries this TAG.
     */
    public synchronized void synQrCodeRule(String userId, String cityId, @NonNull CityCallback cityCallback, QrCodeRuleCallback qrcodeRuleCallback) {

        String sequence = AuthSdk.generateSequence();
        StringBuffer tagSb = new StringBuffer("synQrCodeRule");
        tagSb.append("-").append(sequence);
        String TAG = tagSb.toString();

        log(String.format(">>> synQrCodeRule. <TAG:%s> ", TAG));

        // A null scope makes synQrCodeRuleWithScope fall back to the stored device id.
        synQrCodeRuleWithScope(userId, cityId, null, cityCallback, qrcodeRuleCallback, TAG);
    }

    /**
     * Also the re-entry point for every success handler, so the lock is taken again on each round.
     * Java monitors are reentrant, so a handler that runs on the same thread while the lock is
     * held does not block.
     */
    public synchronized void synQrCodeRuleWithScope(String userId, String cityId, String serviceScope,
                                                    @NonNull CityCallback cityCallback, QrCodeRuleCallback qrcodeRuleCallback,
                                                    String TAG) {
        SdkUtils.logDebug(String.format("----- synQrCodeRule.  param:[ userId:%s,cityId:%s,serviceScope:%s]", userId, cityId, serviceScope));

        // Blank inputs are replaced, not rejected: userId comes from getStoredString, cityId from
        // getStoredPhone and serviceScope from getDeviceId. For example, synQrCodeRule("", "", cb,
        // q) checks the three stored values.
        if (TextUtils.isEmpty(userId)) {
            userId = PreferenceStore.getStoredString();
        }

        if (TextUtils.isEmpty(cityId)) {
            cityId = PreferenceStore.getStoredPhone();
        }

        if (TextUtils.isEmpty(serviceScope)) {
            serviceScope = PreferenceStore.getDeviceId();
        }

        // The result's code field, cast to Integer, picks the branch; its message is only logged
        // on a pass. Trace: code 3 with SDK auth present goes to syncQrCodeRuleWithService. If
        // QrCodeSync then times out, fnc reruns this method, and a second result of 0 calls
        // onSuccess.
        var e = AuthManager.checkQrCodeRule(userId, cityId, serviceScope);
        switch ((Integer) e.code) {
            case 0:
                log(String.format("<<< synQrCodeRule ^_^. <TAG:%s> ... pass!!!with{ %s }  param:[ userId:%s,cityId:%s,serviceScope:%s]",
                        TAG, e.message, userId, cityId, serviceScope));
                if (qrcodeRuleCallback != null) qrcodeRuleCallback.onSuccess();
                break;
            // Codes 2 and 3 both request SDK auth first when checkSdkAuthStatus is false; they
            // differ only in the follow-up once it is true.
            case 2:
                if (!AuthManager.checkSdkAuthStatus(userId)) {
                    sessionAuthForGetCity(userId, cityId, cityCallback, qrcodeRuleCallback,  TAG);
                } else {
                    sessionAuthForQrCode(userId, cityId, serviceScope, cityCallback, qrcodeRuleCallback, TAG);
                }

                break;
            case 3:
                if (!AuthManager.checkSdkAuthStatus(userId)) {
                    sessionAuthForGetCity(userId, cityId, cityCallback, qrcodeRuleCallback, TAG);
                } else {
                    syncQrCodeRuleWithService(TAG, userId, cityId, serviceScope, cityCallback, qrcodeRuleCallback);
                }

                break;
            // Any other code ends the run here without calling onSuccess or onError.
            default:
                break;
        }
    }


}
