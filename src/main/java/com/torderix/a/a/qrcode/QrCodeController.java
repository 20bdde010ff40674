/*
 * Produces a ride QR code for the caller through a DataCallback, either offline from a stored
 * certificate or online through a network request. Before it generates, it brings session auth,
 * QR-code auth or the code rules up to date when the cached auth status asks for it. getQrCode
 * tags the request and hands it to getQrCodeInternal. That method stores the ids in
 * PreferenceStore, reads the cached status, and then fails, starts one auth or rule-sync step, or
 * generates. Each auth or sync step that succeeds calls getQrCodeInternal again with the same
 * arguments and tag. An online failure may start one session re-auth, marked by a "-retry" suffix
 * on the tag.
 */
package com.torderix.a.a.qrcode;

import android.support.annotation.NonNull;
import android.util.Base64;

import com.torderix.qrcode.request.QrCodeRequests;
import com.torderix.qrcode.QrCodeServiceFactory;
import com.torderix.a.a.cache.AuthManager;
import com.torderix.a.a.cache.AuthSdk;
import com.torderix.ridecode.sdk.cache.RuleSyncManager;
import com.torderix.callback.CityCallback;
import com.torderix.callback.DataCallback;
import com.torderix.callback.SyncCallback;
import com.android.volley.VolleyError;
import com.torderix.facade.CityFacade;
import com.torderix.sdk.core.function.Functions;
import com.torderix.sdk.core.function.Functions.BooleanCallback;
import com.torderix.sdk.core.function.Functions.BooleanStringCallback;
import com.torderix.sdk.core.function.Functions.ErrorCallback;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.model.QrCodeResponse;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.model.helper.CertValidator;
import com.torderix.net.request2.ApiException;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.support.Base64Codec;
import com.torderix.qrcode.support.CallBudget;
import com.torderix.qrcode.support.Codec;
import com.torderix.ridecode.sdk.support.ConsoleLog;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.RetryPolicy;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.ThreadUtils;
import com.torderix.qrcode.support.log.Logger2;
import com.torderix.qrcode.support.result.CachedResult;
import com.torderix.update.api.ModuleType;
import com.torderix.qrcode.core.update.gencode.QrCodeManager;

public class QrCodeController {

    /**
     * Holds the object handed out by getInstance; it is created on the first call and returned
     * unchanged afterwards.
     */
    private static QrCodeController _instance = null;

    public static QrCodeController getInstance() {
        if (_instance == null) {
            _instance = new QrCodeController();
        }
        return _instance;
    }

    /**
     * Second-choice source for offline generation. It is null when the QR code service is disabled
     * or certInfo is null; otherwise it is the QrCodeManager source built from the certificate id
     * joined with its secret.
     */
    private static String buildCertQrCodeString(CertInfo certInfo) {
        if (!QrCodeServiceFactory.isEnabled()) return null;
        return ObjectUtils.isNotNull(certInfo)
                ? QrCodeManager.getInstance().getSource(ObjectUtils.concat(certInfo.getCertId(), certInfo.getCertSecret()))
                : null;
    }

    /**
     * Body of the task that onOfflineResult posts to the main thread, so the asynchronous offline
     * path delivers onData there.
     */
    private static void notifyResult(DataCallback cb, QrCodeData data) {
        cb.onData(data);
    }


    /**
     * Builds a log tag such as "getQrCode-42" when generateSequence returns 42 and passes it on.
     * The first argument, tag, is a request value and not this log tag.
     */
    public synchronized void getQrCode(String tag, String version, String uuid, String tokenId, String token, @NonNull CityCallback cityCallback, @NonNull DataCallback callback) {
        String tag_new = new StringBuffer("getQrCode-").append(AuthSdk.generateSequence()).toString();
        logInfo(String.format(">>> getQrCode. <TAG:%s> ", tag_new));
        getQrCodeInternal(tag, version, uuid, tokenId, token, cityCallback, callback, tag_new);
    }


    /**
     * Re-entered with the same tag_new after each successful session auth, QR-code auth or rule
     * sync, so every check and every stored value is redone against the updated cached state.
     */
    synchronized void getQrCodeInternal(String tag, String version, String uuid, String tokenId, String token, @NonNull CityCallback cityCallback, @NonNull DataCallback callback, String tag_new) {
        logInfo(String.format("----- getQrCode. <TAG:%s> param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag_new, tag, version, uuid));
        // When CityFacade is not initialized, the request fails at once with INIT_FAIL and no
        // stored value is touched.
        if (!CityFacade.isInitialized()) {
            ErrorCode error = ErrorCode.INIT_FAIL;
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]",
                    tag_new, error.getCode(), error.getMessage()));
            callback.onFailure(error.getCode(), error.getMessage());
        } else {
            // tag, version and uuid must all be non-empty; tokenId and token are not checked and
            // are stored as given.
            if (ObjectUtils.allNotEmpty(tag, version, uuid)) {
                // Clears the stored session and then writes this call's values. This happens on
                // every entry, re-entries included, so the store always reflects the latest call.
                PreferenceStore.clearSession();
                PreferenceStore.saveSessionPair(token, tokenId);
                PreferenceStore.saveToken(tag);
                PreferenceStore.saveDeviceId(version);
                PreferenceStore.saveDefaultValue(uuid);

                // The cached status picks the branch. With result.d false, result.c true fails
                // using result.e as the message. Otherwise missing sdk auth, then result.b true,
                // then neither select session auth, QR-code auth or rule sync. With result.d true
                // the code is generated.
                CachedResult result = AuthManager.getQrCodeAuthStatus(tag, version, uuid);

                if (!(Boolean) result.d) {
                    if ((Boolean) result.c) {
                        ErrorCode error = ErrorCode.CREATE_OFFLINECODE_FAIL;
                        logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]",
                                tag_new, error.getCode(), result.e));
                        callback.onFailure(error.getCode(), (String) result.e);
                    } else if (!AuthManager.checkSdkAuthStatus(tag)) {
                        sessionAuthAndGenerate(tag, version, uuid, tokenId, token, cityCallback, callback, tag_new);
                    } else if ((Boolean) result.b) {
                        qrCodeAuthAndGenerate(tag, version, uuid, tokenId, token, cityCallback, callback, tag_new);
                    } else {
                        syncRuleAndGetQrCode(tag, version, uuid, tokenId, token, cityCallback, callback, tag_new);
                    }

                } else {

                    // The rule type decides the mode: "01" goes offline, "02" online. Any other
                    // value, null included, fails with CREATE_OFFLINECODE_FAIL.
                    String ruleType = AuthCache.getInstance().getCertId(tag, version);//开通卡的发码方式

                    // certInfo may be null here. Both generators check it and report a parameter
                    // error instead of throwing.
                    CertInfo certInfo = SdkUtils.findByCode(tag, version, uuid);
                    SdkUtils.logDebug(String.format("---getQrCode--- ruleType:%s", ruleType));
                    if ("01".equals(ruleType)) {
                        generateOfflineCode(tag, version, uuid, tokenId, token, certInfo, cityCallback, callback, tag_new);
                    } else if ("02".equals(ruleType)) {
                        generateOnlineCodeWithRetry(tag, version, uuid, tokenId, token, certInfo, cityCallback, callback, tag_new);
                    } else {
                        Logger2.log("w", "BwtRideCodeSdk", "getQrcode", "生成二维码失败:发码类型不支持! ruleType:" + ruleType);
                        callback.onFailure(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "生成二维码失败,发码类型不支持!");
                        ConsoleLog.print("-->发码类型不支持");
                    }
                }
            } else {
                ErrorCode error = ErrorCode.PARAMETER_ERROR;
                logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]",
                        tag_new, error.getCode(), error.getMessage()));
                callback.onFailure(error.getCode(), error.getMessage());
            }

        }

    }

    /**
     * Starts a rule sync under its own tag, for example "synQrCodeRule-43-inner", passing null as
     * the argument that follows cityCallback.
     */
    private static void synRuleAndGenerate(String param, String cityId, String userId, CityCallback cityCallback) {
        String tag = new StringBuffer("synQrCodeRule-").append(AuthSdk.generateSequence()).append("-inner").toString();
        QrCodeRuleController.getInstance().synQrCodeRuleWithScope(param, cityId, userId, cityCallback, null, tag);
    }

    /**
     * SdkUtils.requestSdkAuth receives function and errorCallback and decides when each runs. This
     * method only logs and forwards.
     */
    private static void authAndGenerate(String tag, String cityId, String serviceScope, CityCallback cityCallback, Runnable function, ErrorCallback errorCallback) {
        logInfo(String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s> do...", tag));
        SdkUtils.requestSdkAuth(cityId, serviceScope, cityCallback, function, errorCallback, tag);
    }

    // Syncs the code rules first, then retries the generation
    private void syncRuleAndGetQrCode(String tag, String cityId, String serviceScope, String userId, String token, CityCallback cityCallback, @NonNull DataCallback callback, String tag_new) {
        // onSuccess and onUnchanged both re-enter getQrCodeInternal, so the cached status is read
        // again after the sync; only onFailure ends the request.
        RuleSyncManager.getInstance().syncRule(tag, cityId, serviceScope, tag_new, new SyncCallback() {
            @Override
            public void onSuccess() {
                QrCodeController.this.getQrCodeInternal(tag, cityId, serviceScope, userId, token, cityCallback, callback, tag_new);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (ObjectUtils.isNotNull(callback)) {
                    // Keeps the sync's error code but replaces its message with a fixed text.
                    callback.onFailure(errorCode, "规则同步失败.");
                }
            }

            @Override
            public void onUnchanged() {
                QrCodeController.this.getQrCodeInternal(tag, cityId, serviceScope, userId, token, cityCallback, callback, tag_new);
            }
        });
    }

    private void sessionAuthAndGenerate(String tag, String cityId, String serviceScope, String userId, String token, @NonNull CityCallback cityCallback, @NonNull DataCallback callback, String tag_new) {
        // Here userId carries the tokenId that getQrCodeInternal received, and the same values are
        // passed back on success.
        logInfo(String.format("----- sessionAuthForGetQrCode. <TAG:%s>  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag_new, tag, cityId, serviceScope));

        // On success this re-enters getQrCodeInternal with the original arguments and the same
        // tag_new.
        Runnable function = () -> onSessionAuthSuccess(tag_new, tag, cityId, serviceScope, userId, token, cityCallback, callback);

        ErrorCallback<String, String> errorCallback = (errorCode, desc) -> onAuthFailed(tag_new, callback, errorCode, desc);
        // The auth request never sees errorCallback directly, only the budget's wrapper. The auth
        // call is set as the budget's task and started at once by runTask.
        CallBudget budget = new CallBudget(0);
        ErrorCallback wrapper = budget.wrapConsumer2(errorCallback);
        // authAndGenerate receives tag_new, tag and cityId in its tag, cityId and serviceScope
        // slots, so serviceScope itself does not reach the sdk auth.
        budget.setTask(() -> authAndGenerate(tag_new, tag, cityId, cityCallback, function, wrapper)).runTask();
    }

    private void onSessionAuthSuccess(String tag_new, String tag, String cityId, String serviceScope, String userId, String token, @NonNull CityCallback cityCallback, @NonNull DataCallback callback) {
        logInfo(String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s>  Success...", tag_new));
        getQrCodeInternal(tag, cityId, serviceScope, userId, token, cityCallback, callback, tag_new);
    }

    private void qrCodeAuthAndGenerate(String tag, String cityId, String serviceScope, String userId, String token, @NonNull CityCallback cityCallback, @NonNull DataCallback callback, String tag_new) {
        logInfo(String.format("----- qrCodeAuthForGetQrCode. <TAG:%s>  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag_new, tag, cityId, serviceScope));

        // On success this re-enters getQrCodeInternal, just as the session auth path does.
        Runnable function = () -> onQrCodeAuthSuccess(tag_new, tag, cityId, serviceScope, userId, token, cityCallback, callback);

        BooleanStringCallback<Boolean, String, String> bsc = (needSessionAuth, errorCode, desc) -> onSessionAuthFailed(tag_new, callback, needSessionAuth, errorCode, desc);
        CallBudget budget = new CallBudget(0);
        BooleanStringCallback wrapper = budget.wrapConsumer3(bsc);
        // authWithRuleAndGenerate receives tag_new, tag, cityId and serviceScope in its tag,
        // cityId, cardId and userId slots.
        budget.setTask(() -> authWithRuleAndGenerate(tag_new, tag, cityId, serviceScope, cityCallback, function, wrapper)).runTask();
    }

    private void onQrCodeAuthSuccess(String tag_new, String tag, String cityId, String serviceScope, String userId, String token, @NonNull CityCallback cityCallback, @NonNull DataCallback callback) {
        logInfo(String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s>  Success...", tag_new));
        getQrCodeInternal(tag, cityId, serviceScope, userId, token, cityCallback, callback, tag_new);
    }

    /**
     * Failure handler of the QR-code auth path. It logs needSessionAuth but forwards only
     * errorCode and desc, with no branch on the flag.
     */
    private static void onSessionAuthFailed(String tag_new, @NonNull DataCallback callback, Boolean needSessionAuth, String errorCode, String desc) {
        logInfo(String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s> Failed... result [errorCode:%s,errorMsg:%s, needSessionAuth:%s]", tag_new, errorCode, desc, needSessionAuth));
        logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,needSessionAuth:%s]", tag_new, errorCode, needSessionAuth));
        callback.onFailure(errorCode, desc);
    }

    /**
     * Failure handler of the session auth path. Unlike onSessionAuthFailed, it passes errorCode to
     * AuthSdk.handleErrorCode before notifying the caller.
     */
    private static void onAuthFailed(String tag_new, @NonNull DataCallback callback, String errorCode, String desc) {
        logInfo(String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s> Failed... result [errorCode:%s, desc:%s]", tag_new, errorCode, desc));
        logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]",
                tag_new, errorCode, desc));
        AuthSdk.handleErrorCode(errorCode);
        callback.onFailure(errorCode, desc);
    }


    /**
     * Splits network failures: an ApiException keeps its own code and message through
     * deliverError, and any other VolleyError is reported as NET_ERROR. Only the second case
     * writes a log line here.
     */
    private static void handleVolleyError(ErrorCallback cb, String tag, VolleyError error) {
        if (error instanceof ApiException) {
            ApiException ex = (ApiException) error;
            ((Runnable) () -> deliverError(cb, ex)).run();
        } else {
            error.getCause();
            ErrorCode code = ErrorCode.NET_ERROR;
            // With a null cb only the log line below is written.
            if (cb != null) {
                cb.accept(code.getCode(), code.getMessage());
            }
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {online}, value:[errorCode:%s ,errorMsg:%s]",
                    tag, code.getCode(), code.getMessage()));
        }
    }

    /**
     * With a null cb, neither handleErrorCode nor the callback runs.
     */
    private static void deliverError(ErrorCallback cb, ApiException ex) {
        if (cb != null) {
            AuthSdk.handleErrorCode(ex.getCode());
            cb.accept(ex.getCode(), ex.getMessage());
        }
    }

    /**
     * Maps the response to one callback: null gives RIDEQRCODE_RESULT_ISNULL, and success passes
     * getResult on. Any other response joins code and message, so code "E7" with message "expired"
     * becomes "E7,expired".
     */
    private static void onRideQrCodeResponse(String tag, ErrorCallback errorCallback, BooleanCallback callback, QrCodeResponse response) {
        logInfo(String.format(" ----- getRideQrCodeForVolley._QrCodeResponse  <TAG:%s> ...{onLine}", tag));
        if (ObjectUtils.isNull(response)) {
            ErrorCode code = ErrorCode.RIDEQRCODE_RESULT_ISNULL;
            logInfo("<anchor>  online  response is null.");
            errorCallback.accept(code.getCode(), code.getMessage());
        } else {
            if (response.isSuccessCode()) {
                logInfo(String.format("<<< getQrCode ^_^. <TAG:%s> ...{onLine}", tag));
                callback.accept(response.getResult());
            } else {
                // In the retry flow errorCallback is generateCodeOrFail, which hands the same code
                // to handleErrorCode again to decide on re-auth.
                AuthSdk.handleErrorCode(response.getErrorCode());
                errorCallback.accept(response.getErrorCode(), response.getErrorCode() + "," + response.getErrorMessage());
            }
        }
    }

    /**
     * Plain pass-through, used as the body of the Runnable built in generateOnlineCodeWithRetry.
     */
    private void generateOnlineCodeInner(String tag,
                                         String version, String uuid, String tokenId, String token, CertInfo certInfo,
                                         CityCallback cityCallback,
                                         BooleanCallback<QrCodeData> callback,
                                         ErrorCallback<String, String> errorCallback,
                                         String tag_new) {
        generateOnlineCode(tag, version, uuid, tokenId, token, certInfo, cityCallback, callback, errorCallback, tag_new);
    }

    /**
     * certInfo is only checked for null here; the request is built from the five string arguments.
     */
    private void generateOnlineCode(String tag, String version, String uuid, String tokenId, String token, @NonNull CertInfo certInfo, @NonNull CityCallback cityCallback, @NonNull BooleanCallback<QrCodeData> callback, @NonNull ErrorCallback<String, String> errorCallback, String tag_new) {
        logInfo(String.format("----- onLineQrCodeGenerate. <TAG:%s>  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag_new, tag, version, uuid));
        if (ObjectUtils.allNotEmpty(tag, version, uuid) && !ObjectUtils.isNull(certInfo)) {
            // Returns once the request is issued; its outcome arrives later through the response
            // and error lambdas.
            QrCodeRequests.getQrCode(tag, version, uuid, tokenId, token, response -> onRideQrCodeResponse(tag_new, errorCallback, callback, response),
                    error -> handleVolleyError(errorCallback, tag_new, error));
        } else {
            ErrorCode code = ErrorCode.CREATE_OFFLINECODE_FAIL;
            errorCallback.accept(code.getCode(), "生成二维码失败,参数错误.");
        }
    }

    /**
     * The request starts on the calling thread. Success is decoded and delivered by
     * onOnlineSuccess, and every failure goes to generateCodeOrFail with this pass's RetryPolicy.
     */
    private void generateOnlineCodeWithRetry(String tag, String version, String uuid, final String tokenId, final String token, @NonNull CertInfo certInfo, @NonNull CityCallback cityCallback, @NonNull DataCallback callback, String tag_new) {
        logInfo(String.format("----- onLineQrCodeGenerateWithCertInfoWithRetry. <TAG:%s>  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag_new, tag, version, uuid));
        if (ObjectUtils.allNotEmpty(tag, version, uuid) && !ObjectUtils.isNull(certInfo)) {
            // One re-auth per request: the pass that re-enters after it carries the "-retry" tag
            // and gets no retry left, so a failure there goes to the caller.
            final RetryPolicy policy = new RetryPolicy(tag_new.endsWith("-retry") ? 0 : 1);
            BooleanCallback<QrCodeData> booleanCallback = qrCodeData -> onOnlineSuccess(tag_new, callback, qrCodeData);
            // Network errors and rejected responses of this pass both reach the caller only
            // through generateCodeOrFail.
            ErrorCallback<String, String> errorCallback = (s, desc) -> generateCodeOrFail(policy, tag, version, uuid, tokenId, token, cityCallback, callback, tag_new, s, desc);
            Runnable function = () -> generateOnlineCodeInner(tag, version, uuid, tokenId, token, certInfo, cityCallback, booleanCallback, errorCallback, tag_new);
            function.run();
        } else {
            ErrorCode code = ErrorCode.CREATE_OFFLINECODE_FAIL;
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]",
                    tag_new, code.getCode(), "生成二维码失败,参数错误."));
            callback.onFailure(code.getCode(), "生成二维码失败,参数错误.");
        }

    }

    /**
     * Take a first pass tagged "getQrCode-42" whose failure code makes AuthSdk.handleErrorCode
     * return true, with the policy not exhausted. Session auth then starts under
     * "getQrCode-42-retry", and after that auth succeeds the online pass builds a policy of 0.
     * handleErrorCode runs first on every failure, even with an exhausted policy, because &&
     * evaluates left to right.
     */
    private void generateCodeOrFail(RetryPolicy policy, String tag, String cityId, String serviceScope, String userId, String token, CityCallback cityCallback, DataCallback callback, String tag_new, String s, String desc) {
        if (AuthSdk.handleErrorCode(s) && !policy.isExhausted()) {
            sessionAuthAndGenerate(tag, cityId, serviceScope, userId, token, cityCallback, callback, tag_new + "-retry");
        } else {
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed (online -- isOut), value:[errorCode:%s ,errorMsg:%s]",
                    tag_new, s, desc));
            callback.onFailure(s, desc);
        }
    }

    /**
     * First-choice source for offline generation: the certificate's formatted terminal time from
     * CertValidator.
     */
    private static String getCertString(CertInfo certInfo) {
        CertValidator certValidator = new CertValidator(certInfo);
        return certValidator.getFormattedTerminalTime();
    }

    /**
     * Every controller log line goes through SdkUtils.logDebug with a fixed prefix.
     */
    private static void logInfo(String paramString) {
        SdkUtils.logDebug("ControllerQrCode: " + paramString);
    }

    /**
     * Failure handler of the asynchronous offline request. The original errorCode and errorMsg go
     * only into the monitor log; the caller gets CREATE_OFFLINECODE_FAIL with a fixed message.
     */
    private static void onQrCodeFailed(String tag, String cityId, String serviceScope, CertInfo certInfo, DataCallback callback, String errorCode, String errorMsg) {
        String msgValue = String.format("getQrcodebyJs error! >> _qrCodeResult or _qrCodeResult.getQrcodeData is null{tag:%s,msg:%s}!  [userId:%s, cardId:%s,  serviceScope:%s, certInfo:%s]", errorCode, errorMsg, tag, cityId, serviceScope, JsonUtils.toJson(certInfo));
        QrCodeServiceFactory.sendMonitorLog("JSCreateCodeFail", "info", ModuleType.GENCODE.getTypeId(), msgValue);
        callback.onFailure(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "生成二维码失败");
    }

    /**
     * Success handler of the asynchronous offline request. A null result or a null payload is
     * reported like a failure; otherwise the counter for tag and cityId is raised and onData is
     * posted to the main thread.
     */
    private static void onOfflineResult(String tag, String cityId, String serviceScope, CertInfo certInfo, String tag_new, DataCallback callback, QrCodeData qrCodeData) {
        if (qrCodeData == null || qrCodeData.getQrcodeData() == null) {
            String msgValue = String.format("getQrcodebyJs error! >> _qrCodeResult or _qrCodeResult.getQrcodeData is null![userId:%s, cardId:%s,  serviceScope:%s, certInfo:%s]", tag, cityId, serviceScope, JsonUtils.toJson(certInfo));
            QrCodeServiceFactory.sendMonitorLog("JSCreateCodeFail", "info", ModuleType.GENCODE.getTypeId(), msgValue);
            ErrorCode code = ErrorCode.CREATE_OFFLINECODE_FAIL;
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]",
                    tag_new, code.getCode(), "生成二维码失败"));
            callback.onFailure(code.getCode(), "生成二维码失败");
        } else {
            PreferenceStore.incrementCounter(tag, cityId);
            logInfo(String.format("<<< getQrCode ^_^. <TAG:%s> ...{offline}", tag_new));
            ThreadUtils.postToMain(() -> notifyResult(callback, qrCodeData));
        }
    }

    /**
     * Called on the online success path before delivery. Only format "03" with a non-empty payload
     * is rewritten, in place on the same object; null data and other formats pass unchanged.
     */
    public static void decodeQrcodeData(QrCodeData data) {
        if (ObjectUtils.isNotNull(data)) {
            if (ObjectUtils.isEqual(data.getQrcodeFormat(), "03") && ObjectUtils.isNotEmpty(data.getQrcodeData())) {
                String qrCodeBase64Format = data.getQrcodeData();
                // The payload is Base64 text turned into hex text. For example "AQI=" decodes to
                // the bytes 0x01 0x02, and Codec.toHexString renders those as hex that replaces
                // the payload.
                byte[] decodeQrcodeBytes = Base64Codec.decode(qrCodeBase64Format, Base64.NO_WRAP);
                String decodeQrcodeData = Codec.toHexString(decodeQrcodeBytes);
                data.setQrcodeData(decodeQrcodeData);
            }
        }
    }

    /**
     * The source is chosen in order: the certificate's terminal time, else the string from
     * buildCertQrCodeString. With a non-empty source the code is requested asynchronously; with
     * none it is generated in this call by generateQrCodeIfValid.
     */
    public void generateOfflineCode(String param, String cityId, String userId, String deviceId, String cardId, @NonNull CertInfo certInfo, CityCallback cityCallback, @NonNull DataCallback callback, String tag_new) {
        logInfo(String.format("----- offLineQrCodeGenerate. <TAG:%s>  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag_new, param, cityId, userId));
        // param, cityId and userId must be non-empty and certInfo non-null; deviceId and cardId
        // are passed through unchecked.
        if (ObjectUtils.allNotEmpty(param, cityId, userId) && !ObjectUtils.isNull(certInfo)) {
            Runnable function = () -> synRuleAndGenerate(param, cityId, userId, cityCallback);
            Functions.StringSupplier stringSupplier = () -> getCertString(certInfo);
            Functions.StringSupplier qrCodeStringSupplier = () -> buildCertQrCodeString(certInfo);
            String preloadValue = stringSupplier.getAsString();
            if (ObjectUtils.isEmpty(preloadValue)) {
                preloadValue = qrCodeStringSupplier.getAsString();
            }
            if (ObjectUtils.isNotEmpty(preloadValue)) {
                // Both outcomes go through handlers that always end in onData or onFailure on the
                // caller's callback.
                SdkUtils.requestQrCode(preloadValue, param, cityId, cardId, deviceId, userId, certInfo, qrCodeData -> onOfflineResult(param, cityId, userId, certInfo, tag_new, callback, qrCodeData), (errorCode, errorMsg) -> onQrCodeFailed(param, cityId, userId, certInfo, callback, errorCode, errorMsg));
            } else {
                // Without a source, onData runs on the current thread rather than being posted to
                // the main thread as in onOfflineResult.
                QrCodeData qrCodeData = SdkUtils.generateQrCodeIfValid(param, cityId, cardId, deviceId, userId, certInfo);
                if (qrCodeData == null || qrCodeData.getQrcodeData() == null) {
                    String msgValue = String.format("getQrcode error! >> _qrCodeResult or _qrCodeResult.getQrcodeData is null![userId:%s, cardId:%s,  serviceScope:%s, certInfo:%s]", param, cityId, userId, JsonUtils.toJson(certInfo));
                    // Failures here use a different monitor event name from those of the
                    // asynchronous path.
                    QrCodeServiceFactory.sendMonitorLog("PrimordialCreateCodeFail", "info", ModuleType.GENCODE.getTypeId(), msgValue);
                    ErrorCode code = ErrorCode.CREATE_OFFLINECODE_FAIL;
                    logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]",
                            tag_new, code.getCode(), "生成二维码失败"));
                    callback.onFailure(code.getCode(), "生成二维码失败");
                } else {
                    // Both offline success paths raise the stored counter keyed by param and
                    // cityId before delivering.
                    PreferenceStore.incrementCounter(param, cityId);
                    logInfo(String.format("<<< getQrCode ^_^. <TAG:%s> ...{offline}", tag_new));
                    callback.onData(qrCodeData);
                }
            }
        } else {
            ErrorCode code = ErrorCode.CREATE_OFFLINECODE_FAIL;
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]",
                    tag_new, code.getCode(), "生成二维码失败,参数错误."));
            callback.onFailure(code.getCode(), "生成二维码失败,参数错误.");
        }
    }

    /**
     * The caller receives the data only after decodeQrcodeData has rewritten it in place.
     */
    private static void onOnlineSuccess(String tag, @NonNull DataCallback callback, QrCodeData data) {
        logInfo(String.format("<<< getQrCode ^_^. <TAG:%s> ...{onLine}", tag));
        decodeQrcodeData(data);
        callback.onData(data);
    }

    /**
     * Forwards to SdkUtils.requestQrCodeAuth with cityId, cardId and userId first, then the log
     * tag, with the function and bsc built in qrCodeAuthAndGenerate.
     */
    private static void authWithRuleAndGenerate(String tag, String cityId, String cardId, String userId, CityCallback cityCallback, Runnable function, BooleanStringCallback bsc) {
        logInfo(String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s> do...", tag));
        SdkUtils.requestQrCodeAuth(cityId, cardId, userId, tag, cityCallback, function, bsc);
    }


}
