/*
 * Drives the Suzhou QR code ticket screen. attachView picks one of two credential pairs based on
 * the workspace. consultQrCode asks the repository whether a code may be shown, then either
 * fetches the image from the QR code SDK on a worker thread or starts union registration. initSdk
 * separately sets the SDK's domain, debug flag and an auth callback that gets signatures from the
 * server. qrCodeView is the base view cast to the Suzhou listener; detachView nulls it and clears
 * the SDK cache.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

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

public class SuZhouQrCodePresenter extends ThirdCityTicketPresenter {

    /**
     * Same object as the base view, cast to the Suzhou listener; it is null after detachView,
     * which is why the SDK callbacks check it.
     */
    private SuZhouTicketView.QrCodeListener qrCodeView;

    /**
     * These defaults equal the default-workspace branch of attachView and hold until attachView
     * replaces them.
     */
    private String appId = AppConfig.serviceCodeD;
    private String appSecret = AppConfig.cityCodeBackup;

    /**
     * The numeric city code, turned into a string by concatenation with an empty string.
     */
    private String cityCode = CityCode.CityCodeSz.getCityCode() + "";

    public SuZhouQrCodePresenter(MetroRepository repository) {
        super(repository);
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        // Throws ClassCastException if the attached view does not also implement
        // SuZhouTicketView.QrCodeListener.
        qrCodeView = (SuZhouTicketView.QrCodeListener) view;
        // The pair chosen here is what fetchQrCodeImage later passes to the SDK.
        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
            appId = AppConfig.serviceCodeD;
            appSecret = AppConfig.cityCodeBackup;
        } else {
            appId = AppConfig.serviceCodeA;
            appSecret = AppConfig.cityCode;
        }

    }

    /**
     * Only errCode "9999" with enable true leads to an image fetch. "9999" with enable false or
     * null shows the message and hides loading. "5102" starts union registration, and any other
     * code shows the message and hides loading.
     */
    public void consultQrCode() {
        // Loading shown here is hidden either in the non-fetch branches below or by the SDK
        // callbacks once the image request finishes.
        if (view!= null) {
            view.showLoading();
        }
        repository.consultQrCode(cityCode, new BaseResponseObserver(qrCodeView) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                QrCodeConsultRsp response = (QrCodeConsultRsp) baseResponse;
                if (StringUtils.equals(response.errCode, "9999")) {
                    if (response.enable != null && response.enable) {
                        // Loading stays visible here; the SDK callbacks hide it.
                        fetchQrCodeImage(response.thirdId);
                    } else {
                        view.showMsg(response.errMsg);
                        view.hideLoading();
                    }
                }else if (StringUtils.equals(response.errCode, "5102")) {
                    // registerUnion shows loading again and hides it when its own response
                    // arrives, while this message is shown at once.
                    registerUnion();
                    qrCodeView.showMsg(response.errMsg);
                }else {
                    view.showMsg(response.errMsg);
                    view.hideLoading();
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                qrCodeView.showMsg(msg);
            }
        });
    }

    /**
     * On errCode "9999" it opens the returned url through qrCodeView, otherwise it shows errMsg;
     * on failure it reports through onError. Both callbacks skip all UI work if the view has been
     * detached.
     */
    public void registerUnion() {
        view.showLoading();
        repository.registerUnion(new BaseObserver(qrCodeView) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                UnionRegisterRsp response = (UnionRegisterRsp) baseResponse;
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        qrCodeView.openUrl(response.url);
                    }else {
                        view.showMsg(response.errMsg);
                    }
                }

            }
            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        });
    }

    private void fetchQrCodeImage(String thirdId) {
        // The SDK call runs on a new thread so the caller is not blocked; the callbacks below
        // update qrCodeView directly, and this code does not switch back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Sends thirdId as the user id, together with the appId and appSecret chosen
                    // in attachView and two empty strings.
                    BwtSYXSdk.getInstance().getQRCodeImageWithUserId(thirdId, appId, appSecret, "",
                            "", new OnGetQrCodeImageCallBack() {
                                @Override
                                public void onSuccess(IQrCodeResult qrCodeResult) {
                                    BuriedPointUtil.getInstance().InterconnectionQrcode("success", "getQRCode", "SuZhou");
                                    Bitmap bitmap = qrCodeResult.getBitmap();
                                    // The expiry is passed to the view along with the bitmap.
                                    int expiresIn = qrCodeResult.getExpiresIn();
                                    // Guards against detachView running while the fetch is still
                                    // in progress.
                                    if (qrCodeView != null) {
                                        qrCodeView.showQrCode(bitmap, expiresIn);
                                        qrCodeView.hideLoading();
                                    }
                                }

                                @Override
                                public void onFail(String s, String s1) {
                                    // The analytics detail joins both failure values, while only
                                    // the second one is shown to the user.
                                    BuriedPointUtil.getInstance().InterconnectionQrcode("fail", s + s1, "SuZhou");
                                    if (qrCodeView != null) {
                                        qrCodeView.showMsg(s1);
                                        qrCodeView.hideLoading();
                                    }
                                }
                            });
                }catch (Exception e) {

                }
            }
        }).start();

    }

    @Override
    public void detachView() {
        // The view is cleared first, so SDK callbacks that arrive later find null and skip UI
        // work; after that the SDK cache is cleared and the base view is detached.
        qrCodeView = null;
        BwtSYXSdk.getInstance().clearCache();
        super.detachView();
    }

    /**
     * Chooses the domain, auth id and keys for the SDK by workspace; the local defaults match the
     * default-workspace branch.
     */
    public void initSdk(final Context context) {
        try {
            String domain = AppConfig.serverUrl;
            String authAppId = AppConfig.appId;
            String signKey = AppConfig.publicKeyPrefix;
            String authPubKey = AppConfig.publicKeyBackup;

            if (AppInfoUtils.isDefaultWorkSpace(context)) {
                domain = AppConfig.serverUrl;
                authAppId = AppConfig.appId;
                signKey = AppConfig.publicKeyPrefix;
                authPubKey = AppConfig.publicKeyBackup;
                // SDK debug mode is off in the default workspace and on in every other workspace.
                BwtSYXSdk.getInstance().setDebug(false);

            } else {
                domain = AppConfig.baseUrl;
                authAppId = AppConfig.merchantId;
                signKey = AppConfig.appSecret;
                authPubKey = AppConfig.publicKey;
                BwtSYXSdk.getInstance().setDebug(true);
            }

            BwtSYXSdk.getInstance().setDomain(domain);

            // When the SDK asks for app authorization, this asks the server for a signature and
            // passes authStr, signature and signType back through onAuthApplyCallBack; if the
            // request fails, nothing is passed back.
            BwtSYXSdk.getInstance().registerYXOnAppAuthCallBack(new OnYXAppAuthCallBack() {
                @Override
                public void onAppAuth(String sdkAppId, String appKey, String appSecret, String externKey,  OnYXAuthApplyCallBack
                        onAuthApplyCallBack) {
                    LogUtil.d("BwtSYXSdk", sdkAppId + "_" + appKey + "_" + appSecret + "_" + externKey);
                    if (context != null) {
                        // A new repository is built from the captured context for each auth
                        // request instead of using the presenter's repository.
                        MetroRepository repository = new MetroRepository(context);
                        // The argument order differs from the callback's parameter order:
                        // externKey, sdkAppId, appSecret, then appKey.
                        repository.getSzAuthSign(externKey, sdkAppId, appSecret, appKey, new TokenAwareObserver() {
                            @Override
                            protected void onSuccess(BaseResponse baseResponse) {
                                SzAuthSignRsp response = (SzAuthSignRsp) baseResponse;
                                LogUtil.d("signType", response.signType);
                                onAuthApplyCallBack.needAuthCallBack(response.authStr, response.signature, response.signType);
                            }

                            @Override
                            protected void onFailure(String code, String msg) {

                            }
                        });
                    }
                }
            });

            // The auth callback is registered even when context is null, but the ride SDK is
            // initialized only when a context is present.
            if (context != null) {
                BwtSYXSdk.getInstance().initRideSdk(context, authAppId, signKey, authPubKey);
            }
        } catch (Exception e) {

        }
    }
}
