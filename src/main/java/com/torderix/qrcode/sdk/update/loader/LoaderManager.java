/*
 * Drives loading of a core library version through the WebExecutor singleton and gates the SDK's
 * network calls on the outcome. A load picks a VersionPojo, records it in VersionManager and hands
 * it to the executor off the calling thread. The executor reports back through handleStatus, which
 * moves the shared status field; setStatus then dispatches the follow-up: a ping on
 * STATUS_LOAD_SUCESS, a false notification on STATUS_LOAD_FAIL and a true one on
 * STATUS_SERVICE_SUCESS. A failed load retries with the next valid version. Each request method
 * checks status and executor readiness, then its parameters, then any pending request of the same
 * type, and only then fills a RequestType and sends it.
 */
package com.torderix.qrcode.sdk.update.loader;

import android.support.annotation.NonNull;

import com.torderix.callback.DataCallback;
import com.torderix.callback.QrCodeRuleCallback;
import com.torderix.callback.ResultCallback;
import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.support.log.Logger2;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.ThreadUtils;
import com.torderix.update.api.ModuleType;
import com.torderix.update.manager.VersionManager;
import com.torderix.sdk.core.update.status.Status;
import com.torderix.update.version.VersionPojo;
import com.torderix.update.web.JsonKeys;
import com.torderix.update.web.RequestType;
import com.torderix.update.web.WebExecutor;

import java.util.HashMap;

/**
 * 封装对核心库的操作
 */
public class LoaderManager {
    /**
     * Shared state read by every request, which goes through only at STATUS_SERVICE_SUCESS with a
     * ready executor. handleStatus never assigns that value itself, so it is reached only by a
     * direct setStatus call.
     */
    private Status status = Status.STATUS_INIT;// 核心loader

    private StatusListener listener;

    public interface StatusListener {
        void onStatusChanged(boolean param);
    }

    /**
     * Registered once, when the singleton is first built, so every executor status report reaches
     * handleStatus on this instance.
     */
    private LoaderManager() {
        WebExecutor.getInstance().addListener(this::handleStatus);
    }

    public static final LoaderManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance, and with it the executor listener, is created on the first
     * getInstance call.
     */
    private static final class SingletonHolder {
        private static final LoaderManager instance = new LoaderManager();
    }


    private static void logMessage(String msg) {
        SdkUtils.logDebug("Loaders" + msg);
    }

    /**
     * 在 WebExecutor 中加载该版本
     */
    private static void loadInExecutor(final VersionPojo versionPojo) {
        WebExecutor.getInstance().load(versionPojo);
    }

    /**
     * Runs after every status change. STATUS_INIT and STATUS_LOADING trigger nothing, while
     * setting STATUS_LOAD_SUCESS sends a ping at once.
     */
    private void dispatchStatus() {
        if (Status.STATUS_LOAD_SUCESS == status) {
            ping();
        } else if (Status.STATUS_LOAD_FAIL == status) {
            notifyListener(false);
        } else if (Status.STATUS_SERVICE_SUCESS == status) {
            notifyListener(true);
        }
    }


    private boolean preCheck() {
        SdkUtils.logDebug(ObjectUtils.joinStrings("LoaderManager:-preCheck ", "this.status: ", "" + status,
                "Executer.getInstance().isExecuterLoadSuccess(): " + WebExecutor.getInstance().isServiceReady()));
        return status == Status.STATUS_SERVICE_SUCESS && WebExecutor.getInstance().isServiceReady();
    }

    /**
     * Same as preCheck but expects STATUS_LOAD_SUCESS, the state in which dispatchStatus calls
     * ping.
     */
    private boolean preCheckBeforePing() {
        SdkUtils.logDebug(ObjectUtils.joinStrings("LoaderManager:-preCheckBeforePing ", "this.status: ", "" + status,
                "Executer.getInstance().isExecuterLoadSuccess(): " + WebExecutor.getInstance().isServiceReady()));
        return status == Status.STATUS_LOAD_SUCESS && WebExecutor.getInstance().isServiceReady();
    }

    public void load(VersionPojo versionPojo) {
        // Ignores calls while a load is running. Because STATUS_LOADING is set first, a second
        // call made before the executor reports back returns without effect.
        if (getStatus() != Status.STATUS_LOADING) {
            setStatus(Status.STATUS_LOADING);
            // A null argument means starting from the first valid version VersionManager knows.
            if (ObjectUtils.isNull(versionPojo)) {
                versionPojo = VersionManager.getInstance().firstValidVersion();
            }
            if (ObjectUtils.isNull(versionPojo)) {
                // No version at all, so setStatus dispatches a false notification to the listener.
                setStatus(Status.STATUS_LOAD_FAIL);
            } else {
                VersionManager.getInstance().addVersion(versionPojo);
                final VersionPojo pojo = versionPojo;
                // The version is recorded before loading, and the executor load runs off the
                // caller's thread. Its result comes back through handleStatus.
                ThreadUtils.runAsync(() -> loadInExecutor(pojo));
            }
        }
    }

    public void setStatus(Status status) {
        SdkUtils.logDebug("LoaderManagerStatus: " + status);
        this.status = status;
        dispatchStatus();
    }

    /**
     * Callback from WebExecutor. Statuses other than service success and load failure are ignored.
     */
    public void handleStatus(Status status, VersionPojo versionPojo) {
        switch (status) {
            case STATUS_SERVICE_SUCESS:
                // The executor's service success only moves this manager to STATUS_LOAD_SUCESS,
                // which triggers ping through dispatchStatus.
                setStatus(Status.STATUS_LOAD_SUCESS);
                logMessage(String.format("当前使用版本是:[type:%s, currentVersion:%s ]",
                        ModuleType.CORE.getCode(), versionPojo.getVersion()));
                break;
            case STATUS_LOAD_FAIL:
                // Leaving STATUS_LOADING first is required, because otherwise the load call below
                // would hit its guard and do nothing. The listener is told false before the retry
                // starts.
                setStatus(Status.STATUS_LOAD_FAIL);
                // 加载失败时尝试下一个可用版本
                VersionPojo pojo = VersionManager.getInstance().getLatestVersion();
                // The retry target is the version after the latest one. If nextValidVersion
                // returns null, load falls back to firstValidVersion, and only when that is null
                // too does it end at STATUS_LOAD_FAIL with another false notification.
                VersionPojo latest = VersionManager.getInstance().nextValidVersion(pojo);
                load(latest);
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------ 处理逻辑 ------------------------------------------------------

    /**
     * 查询城市列表
     */
    public void queryCityList(String userId, ResultCallback listCallback) {
        // Checks run in a fixed order, so a not-ready SDK reports SDK_CORE_CHECK_FAIL even when
        // userId is also empty.
        if (!preCheck()) {
            listCallback.onError(ErrorCode.SDK_CORE_CHECK_FAIL.getCode(), "SDK加载错误!");
            return;
        }
        if (ObjectUtils.isEmpty(userId)) {
            listCallback.onError(ErrorCode.PARAMETER_ERROR.getCode(), "参数为空!");
            return;
        }
        final RequestType requestType = RequestType.CITYLIST;
        // The same RequestType constant is reused by every call and carries the params and
        // callback. A second call while one is pending is rejected rather than allowed to
        // overwrite them.
        if (WebExecutor.getInstance().hasPendingRequest(requestType)) {
            listCallback.onError(ErrorCode.REPEATREQUEST.getCode(), "重复请求!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(JsonKeys.userId, userId);
        requestType.setParams(params);
        requestType.setListCallback(listCallback);
        WebExecutor.getInstance().sendRequest(requestType);
    }

    /**
     * 获取会话授权
     */
    public void getSessionAuth(String userId, @NonNull final Functions.BooleanCallback<AccessInfo> consumer) {
        if (!preCheck()) {
            SdkUtils.logDebug("getSessionAuth " + ErrorCode.SDK_CORE_CHECK_FAIL + " SDK加载错误!");
            // Every failure is reported only as accept(null) plus a debug log, so the caller
            // cannot tell the error kinds apart.
            consumer.accept(null);
            return;
        }
        if (!ObjectUtils.allNotEmpty(userId)) {
            SdkUtils.logDebug("getSessionAuth " + ErrorCode.PARAMETER_ERROR + " 参数为空!");
            consumer.accept(null);
            return;
        }
        final RequestType requestType = RequestType.GETSESSIONAUTH;
        if (WebExecutor.getInstance().hasPendingRequest(requestType)) {
            SdkUtils.logDebug("getSessionAuth " + ErrorCode.REPEATREQUEST + " 重复请求!");
            consumer.accept(null);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(JsonKeys.userId, userId);
        requestType.setParams(params);
        requestType.setConsumer(consumer);
        WebExecutor.getInstance().sendRequest(requestType);
    }

    /**
     * 更新二维码规则包
     */
    @Deprecated
    public void syncRule(String userId, String cardId, QrCodeRuleCallback ruleCallback) {
        // ruleCallback may be null. Errors are then dropped silently, and the request is sent
        // without a callback.
        if (!preCheck()) {
            if (ObjectUtils.isNotNull(ruleCallback)) {
                ruleCallback.onError(ErrorCode.SDK_CORE_CHECK_FAIL.getCode(), "SDK加载错误!");
            }
            return;
        }
        if (!ObjectUtils.allNotEmpty(userId, cardId)) {
            if (ObjectUtils.isNotNull(ruleCallback)) {
                ruleCallback.onError(ErrorCode.PARAMETER_ERROR.getCode(), "参数为空!");
            }
            return;
        }
        final RequestType requestType = RequestType.SYNCRULE;
        if (WebExecutor.getInstance().hasPendingRequest(requestType)) {
            if (ObjectUtils.isNotNull(ruleCallback)) {
                ruleCallback.onError(ErrorCode.REPEATREQUEST.getCode(), "重复请求!");
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(JsonKeys.userId, userId);
        params.put(JsonKeys.cardId, cardId);
        requestType.setParams(params);
        if (ObjectUtils.isNotNull(ruleCallback)) {
            requestType.setCallback(ruleCallback);
        }
        WebExecutor.getInstance().sendRequest(requestType);
    }

    /**
     * 调用SDK服务生成乘车二维码
     */
    public void requestQrCode(String userId, String cardId, String serviceScope, String lng,
                              String lat, final DataCallback dataCallback) {
        if (!preCheck()) {
            dataCallback.onFailure(ErrorCode.SDK_CORE_CHECK_FAIL.getCode(), "SDK加载错误!");
            return;
        }
        // lng and lat are not checked and may be empty or null; they are still stored and sent.
        if (!ObjectUtils.allNotEmpty(userId, cardId, serviceScope)) {
            dataCallback.onFailure(ErrorCode.PARAMETER_ERROR.getCode(), "参数为空!");
            return;
        }
        // The stored session values are replaced before the duplicate check, so a call rejected as
        // a repeat has still overwritten them. saveSessionPair takes lat before lng.
        PreferenceStore.clearSession();
        PreferenceStore.saveSessionPair(lat, lng);
        PreferenceStore.saveToken(userId);
        PreferenceStore.saveDeviceId(cardId);
        PreferenceStore.saveDefaultValue(serviceScope);
        final RequestType requestType = RequestType.QRCODE;
        if (WebExecutor.getInstance().hasPendingRequest(requestType)) {
            dataCallback.onFailure(ErrorCode.REPEATREQUEST.getCode(), "重复请求!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(JsonKeys.userId, userId);
        params.put(JsonKeys.cardId, cardId);
        params.put(JsonKeys.serviceScope, serviceScope);
        params.put(JsonKeys.lng, lng);
        params.put(JsonKeys.lat, lat);
        requestType.setParams(params);
        requestType.setObjectCallback(dataCallback);
        WebExecutor.getInstance().sendRequest(requestType);
    }

    // --------------------------------------------- 功能方法 -----------------------------------------------------

    public void notifyListener(boolean status) {
        // No-op while listener is null.
        if (ObjectUtils.isNotNull(listener)) {
            listener.onStatusChanged(status);
        }
    }

    public Status getStatus() {
        return status;
    }

    public void ping() {
        SdkUtils.logDebug("bwtPing action");
        // Failures are only logged and ping has no callback. A ping that is already pending is not
        // sent again.
        if (!preCheckBeforePing()) {
            Logger2.logError("SDK加载错误!");
            return;
        }
        final RequestType requestType = RequestType.BWTPING;
        if (WebExecutor.getInstance().hasPendingRequest(requestType)) {
            Logger2.logError("重复请求!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Sent with an empty parameter map.
        requestType.setParams(params);
        WebExecutor.getInstance().sendRequest(requestType);
    }
}
