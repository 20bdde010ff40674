/*
 * Runs the Changzhou QR ticket flow for a view of type ChangZhouContract.ChangZhouView. attachView
 * stores the view and picks the appKey and appSecret pair by workspace. requestQrCode asks the
 * repository about the city code, and by errCode it either fetches the QR bitmap through BwtSYXSdk
 * on a new thread, starts union registration that ends by opening a link, or shows the error.
 * initSdk sets the SDK domain, the debug flag and an auth callback that gets a signature from the
 * server and hands it back to the SDK, and then initializes the SDK. detachView drops qrView and
 * clears the SDK cache.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.SzAuthSignRsp;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.torderix.yisdk.BwtSYXSdk;
import com.torderix.yisdk.yientity.IQrCodeResult;
import com.torderix.yisdk.yisdkinterface.OnGetQrCodeImageCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAppAuthCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAuthApplyCallBack;

public class ChangzhouQrPresenter extends ThirdCityTicketPresenter {

    /**
     * The attached view, cast to the Changzhou interface; detachView sets it to null, which is why
     * the SDK callbacks test it before use.
     */
    private ChangZhouContract.ChangZhouView qrView;
    /**
     * These initial values match the non-default branch of attachView and are replaced there on
     * every attach.
     */
    private String appKey = AppConfig.serviceCodeC;
    private String appSecret = AppConfig.cityCode;
    /**
     * Concatenating with an empty string turns the code from CityCodeCz into the String that
     * consultQrCode is given.
     */
    private String cityCode = CityCode.CityCodeCz.getCityCode() + "";

    public ChangzhouQrPresenter(MetroRepository metroRepository) {
        super(metroRepository);
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        // The cast throws ClassCastException if the attached view does not implement
        // ChangZhouView.
        qrView = (ChangZhouContract.ChangZhouView) view;
        // In the default workspace the pair comes from serviceCodeF and cityCodeBackup; otherwise
        // the same fields as the initializers are used.
        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
            this.appKey = AppConfig.serviceCodeF;
            this.appSecret = AppConfig.cityCodeBackup;
        } else {
            this.appKey = AppConfig.serviceCodeC;
            this.appSecret = AppConfig.cityCode;
        }
    }

    public void requestQrCode() {
        if (view != null) {
            view.showLoading();
        }
        repository.consultQrCode(cityCode, new BaseResponseObserver(qrView) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((QrCodeConsultRsp) response);
            }

            // 申请二维码
            protected void handleResponse(QrCodeConsultRsp rsp) {
                // "9999" means success, but a null or false enable stops here after showing the
                // message and hiding the loading indicator.
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    if (rsp.enable == null || !rsp.enable) {
                        qrView.showMsg(rsp.errMsg);
                        view.hideLoading();
                        return;
                    }
                    // Loading stays visible here; the success or failure callback of the SDK call
                    // in loadQrCode hides it.
                    loadQrCode(rsp.thirdId);
                } else if (StringUtils.equals(rsp.errCode, "5102")) {
                    // 5102：需先注册
                    registerUnion();
                    // registerUnion has just shown loading itself and hides it when its own
                    // request ends, so this branch does not call hideLoading.
                    qrView.showMsg(rsp.errMsg);
                } else {
                    qrView.showMsg(rsp.errMsg);
                    view.hideLoading();
                    // Only this failure path hands showQrCode a null bitmap with zero expiry.
                    qrView.showQrCode(null, 0);
                }
            }

            @Override
            protected void onFailure(String code, String errorMessage) {
                qrView.showMsg(errorMessage);
                view.hideLoading();
            }
        });
    }
    // 注册联合协议
    public void registerUnion() {
        view.showLoading();
        repository.registerUnion(new BaseObserver(qrView) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((UnionRegisterRsp) response);
            }
            protected void handleResponse(UnionRegisterRsp rsp) {
                // The view may have been detached while the request ran; in that case the result
                // is dropped without touching the UI.
                if (view != null) {
                    view.hideLoading();
                    // On "9999" the url from the response is opened through qrView; any other code
                    // shows errMsg.
                    if (TextUtils.equals("9999", rsp.errCode)) {
                        qrView.openLink(rsp.url);
                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }
            }
            @Override
            protected void onFailure(String code, String errorMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMessage);
                }
            }
        });
    }

    // 常州交通获取二维码
    private void loadQrCode(final String thirdId) {
        // The SDK request is made from a new thread, so loadQrCode returns at once and the result
        // arrives only through the callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // appKey and appSecret are the pair chosen in attachView; the two empty
                    // strings are passed as they stand.
                    BwtSYXSdk.getInstance().getQRCodeImageWithUserId(thirdId, appKey,
                            appSecret, "", "", new OnGetQrCodeImageCallBack() {
                                @Override
                                public void onSuccess(IQrCodeResult iQrCodeResult) {
                                    // A tracking event with outcome "success" is recorded before
                                    // the view is updated, even when qrView is null.
                                    BuriedPointUtil.getInstance().InterconnectionQrcode("success", "getQRCode", "ChangZhou");
                                    Bitmap bitmap = iQrCodeResult.getBitmap();
                                    int expiresIn = iQrCodeResult.getExpiresIn();
                                    if (qrView != null) {
                                        qrView.showQrCode(bitmap, expiresIn);
                                        qrView.hideLoading();
                                    }
                                }

                                @Override
                                public void onFail(String errorCode, String errorInfo) {
                                    // The failure event detail is errorCode and errorInfo joined
                                    // with no separator, so codes "E1" and "timeout" give
                                    // "E1timeout".
                                    BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + errorInfo, "ChangZhou");
                                    if (qrView != null) {
                                        qrView.showMsg(errorInfo);
                                        qrView.hideLoading();
                                    }
                                }
                            });
                } catch (Exception e) {
                }
            }
        }).start();
    }

    public void initSdk(final Context context) {

        try {
            String domain;
            String merchantId;
            String secret;
            String publicKey;
            // The default workspace gets the serverUrl, appId and backup key values with debug
            // off; any other workspace gets baseUrl, merchantId, appSecret and publicKey with
            // debug on.
            if (AppInfoUtils.isDefaultWorkSpace(context)) {
                domain = AppConfig.serverUrl;
                merchantId = AppConfig.appId;
                secret = AppConfig.publicKeyPrefix;
                publicKey = AppConfig.publicKeyBackup;

                // 正式模式
                BwtSYXSdk.getInstance().setDebug(false);

            } else {
                domain = AppConfig.baseUrl;
                merchantId = AppConfig.merchantId;
                secret = AppConfig.appSecret;
                publicKey = AppConfig.publicKey;

                // 测试模式
                BwtSYXSdk.getInstance().setDebug(true);

            }
            //设置SDK域名
            BwtSYXSdk.getInstance().setDomain(domain);
            //注册应用鉴权回调
            BwtSYXSdk.getInstance().registerYXOnAppAuthCallBack(new OnYXAppAuthCallBack() {
                @Override
                public void onAppAuth(String serviceCode, String appSecret, String appKey, String signType, final OnYXAuthApplyCallBack onYXAuthApplyCallBack) {

                    LogUtil.d("BwtSYXSdk", serviceCode + "_" + appSecret + "_" + appKey + "_" + signType);

                    if (context != null) {
                        // A new MetroRepository is built from the context captured by initSdk, and
                        // the server is asked to sign the signType, serviceCode, appKey and
                        // appSecret that the SDK supplied.
                        new MetroRepository(context).getSzAuthSign(signType, serviceCode, appKey, appSecret, new TokenAwareObserver() {
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                handleResponse((SzAuthSignRsp) response);
                            }

                            // 将签名结果回传给SDK
                            protected void handleResponse(SzAuthSignRsp rsp) {
                                LogUtil.d("authStr", rsp.authStr);
                                LogUtil.d("signature", rsp.signature);
                                LogUtil.d("signType", rsp.signType);
                                // The three values from the server response go back to the SDK
                                // through the callback it passed to onAppAuth.
                                onYXAuthApplyCallBack.needAuthCallBack(rsp.authStr, rsp.signature, rsp.signType);
                            }

                            @Override
                            protected void onFailure(String code, String errorMessage) {

                            }
                        });

                    }

                }
            });

            // The domain and the auth callback are set before initRideSdk runs, and initialization
            // is skipped when context is null.
            if (context != null) {
                BwtSYXSdk.getInstance().initRideSdk(context, merchantId, secret, publicKey);
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void detachView() {
        // qrView is cleared before the SDK cache and the base detach, so any SDK callback that
        // arrives later finds null and leaves the UI alone.
        qrView = null;
        BwtSYXSdk.getInstance().clearCache();
        super.detachView();
    }
}
