/*
 * Public facade for the ride QR code that configures QrCodeManager and H5Config, registers the
 * app-auth bridge and produces QR code bitmaps. getQRCodeImageWithUserId runs
 * TripValidationChecker first, and only on success calls generateQrCode. generateQrCode asks
 * QrCodeManager for the code data, renders it at qrCodeSize and reports through
 * OnGetQrCodeImageCallBack. qrCodeSize is per-instance state shared between setQRCodeSize and
 * rendering, so callers need the one instance from getInstance. setDomain updates both the H5
 * server URL and the travel domain from one input.
 */
package com.torderix.yisdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.torderix.qrcode.QrCodeManager;
import com.torderix.callback.AppAuthCallback;
import com.torderix.callback.CityCallback;
import com.torderix.callback.DataCallback;
import com.torderix.qrcode.core.image.QrCodeUtils;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.yisdk.check.TripValidationChecker;
import com.torderix.yisdk.yientity.IQrCodeResult;
import com.torderix.yisdk.yisdkinterface.OnGetQrCodeImageCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAppAuthCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAuthApplyCallBack;

/**
 * 功能描述：乘车码（实时码）sdk
 */
@SuppressWarnings("unused")
public class BwtSYXSdk {

    /**
     * 乘车码大小
     */
    private int qrCodeSize = 43;
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static BwtSYXSdk instance;

    /**
     * 生成乘车码
     */
    private void generateQrCode(OnGetQrCodeImageCallBack callBack, String timestamp, String tripId, String cityCode, String accessToken, String sign) {
        // Turns the raw QrCodeData into a bitmap on success; the failure path passes the server
        // code and message through unchanged.
        DataCallback renqCb = new DataCallback() {
            @Override
            public void onData(QrCodeData data) {
                Context context = AppContext.get().getApplicationContext();
                // qrCodeSize is converted from millimetres to pixels for the current context.
                Bitmap bitmap = QrCodeUtils.createBitmap(context, data, SdkUtils.mmToPx(context, qrCodeSize));
                // A null bitmap is reported as CREATE_OFFLINECODE_FAIL rather than being passed to
                // the caller as a result without an image.
                if (bitmap != null) {
                    IQrCodeResult qrCodeResult = new IQrCodeResult(data);
                    qrCodeResult.setBitmap(bitmap);
                    callBack.onSuccess(qrCodeResult);
                } else {
                    callBack.onFail(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), ErrorCode.CREATE_OFFLINECODE_FAIL.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callBack.onFail(code, message);
            }
        };
        // The callback may run later; the outcome reaches the caller only through callBack, never
        // through a return value.
        QrCodeManager.getInstance().getQrCode(timestamp, tripId, cityCode, accessToken, sign, renqCb);
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static BwtSYXSdk getInstance() {
        if (instance == null) {
            instance = new BwtSYXSdk();
        }
        return instance;
    }

    /**
     * 初始化乘车Sdk
     *
     * @param appId     appId
     * @param appKey    appKey
     * @param orgCode   orgCode
     */
    @SuppressWarnings({"UnusedReturnValue"})
    public boolean initRideSdk(Context context, String appId, String appKey, String orgCode) {
        return QrCodeManager.getInstance().initialize(context, appId, appKey, orgCode);
    }


    /**
     * 清除缓存
     */
    public void clearCache() {
        QrCodeManager.getInstance().clearCache();
    }

    /**
     * CallBack注册
     *
     * @param yxappAuthCallback app认证的接口监听
     */
    public void registerYXOnAppAuthCallBack(@NonNull final OnYXAppAuthCallBack yxappAuthCallback) {
        // Adapts the SDK's CityCallback to the app-facing OnYXAppAuthCallBack. Each session result
        // is forwarded with a new OnYXAuthApplyCallBack whose needAuthCallBack calls the captured
        // AppAuthCallback.onNeedAuth.
        QrCodeManager.getInstance().registerAuthCallback(new CityCallback() {

            @Override
            public void onSessionResult(String appId, String userId, String thirdTripId, String originInfo, final AppAuthCallback appAuthCallback) {
                OnYXAuthApplyCallBack backCall = new OnYXAuthApplyCallBack() {
                    @Override
                    public void needAuthCallBack(String userId, String scanQrUrl, String thirdTripId) {
                        appAuthCallback.onNeedAuth(userId, scanQrUrl, thirdTripId);
                    }
                };
                yxappAuthCallback.onAppAuth(appId, userId, thirdTripId, originInfo, backCall);
            }
        });
    }

    /**
     * 获取QRCodeImage方法
     *
     * @param uid        uid
     * @param tripId     tripId
     * @param cityId     cityId
     * @param appKey     appKey
     * @param hmac       hmac
     * @param qrCodeCall qrCodeCall
     */
    public void getQRCodeImageWithUserId(final String uid, final String tripId, final String cityId, final String appKey, final String hmac, final OnGetQrCodeImageCallBack qrCodeCall) {
        Runnable preHandlerRunnable = new Runnable() {
            @Override
            public void run() {
                generateQrCode(qrCodeCall, uid, tripId, cityId, appKey, hmac);
            }
        };
        // The runnable runs only if the trip check passes; otherwise the checker's code and
        // message go to qrCodeCall.onFail, so the caller uses one callback for both outcomes.
        TripValidationChecker.checkPreHandler(uid, tripId, "", preHandlerRunnable, (code, message) -> qrCodeCall.onFail(code, message));
    }

    /**
     * 设置乘车码的大小
     */
    public void setQRCodeSize(int qrCodeSize) {
        // Zero or negative sizes are ignored, so setQRCodeSize(0) keeps the current value, 43 by
        // default.
        if (qrCodeSize > 0) {
            this.qrCodeSize = qrCodeSize;
        }
    }

    /**
     * 测试调试开关
     */
    @SuppressWarnings({"SameParameterValue"})
    public void setDebug(boolean isDebug) {
        QrCodeManager.getInstance().setDebugMode(isDebug);
    }

    /**
     * Called from setDomain, which keeps the H5 server URL and the travel domain updated together.
     */
    private final void setServerUrl(String url) {
        H5Config.getInstance().setServerUrl(url);
    }

    private final void setTravelDomain(String domain) {
        QrCodeManager.getInstance().setTravelDomain(domain);
    }

    /**
     * 设置服务器的域名
     *
     * @param domain 服务器域名
     */
    public final void setDomain(String domain) {
        // The server URL gets the slash-normalised domain, while the travel domain is joined from
        // the raw domain and "travel" by SdkUtils.joinPath.
        String handledUrl = SdkUtils.ensureTrailingSlash(domain);
        setServerUrl(handledUrl);
        setTravelDomain(SdkUtils.joinPath(domain, "travel"));
    }
}
