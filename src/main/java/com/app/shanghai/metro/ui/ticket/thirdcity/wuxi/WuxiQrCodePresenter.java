/*
 * Drives the Wuxi ride QR code screen: the server is consulted first, and its answer decides
 * whether the BwtSYXSdk singleton is asked for a QR bitmap on a background thread, a registration
 * is started that ends by opening a web page, or only a message is shown. attachView must run
 * before requestQrCode, because it sets qrView and picks the appId/appSecret pair that the SDK
 * call later reads. initSdk configures the same SDK singleton with a domain, a debug flag, an
 * app-auth callback and keys. detachView clears qrView and the SDK cache, and the SDK callbacks
 * check qrView for null before they touch it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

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

public class WuxiQrCodePresenter extends ThirdCityTicketPresenter {
    /**
     * These defaults equal the default-workspace pair; attachView assigns both again, so they only
     * matter until a view is attached.
     */
    private String appId = AppConfig.serviceCodeE;
    private String appSecret = AppConfig.cityCodeBackup;
    /**
     * Concatenating with "" turns the Wuxi city code into the text form that consultQrCode takes.
     */
    private String cityCode = CityCode.CityCodeWx.getCityCode() + "";

    /**
     * The same object as the base view, cast so that Wuxi-only calls such as showQrCode and
     * openWebPage can be made; it is set in attachView and nulled in detachView.
     */
    private WuXiTicketContract.WuXiTicketView qrView;

    public WuxiQrCodePresenter(MetroRepository api) {
        super(api);
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        // The cast throws ClassCastException if the attached View2 is not a WuXiTicketView.
        this.qrView = (WuXiTicketContract.WuXiTicketView) view;
        // The default workspace gets the serviceCodeE/cityCodeBackup pair and any other workspace
        // gets serviceCodeB/cityCode; loadQrCodeImage passes the chosen pair to the SDK.
        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
            appId = AppConfig.serviceCodeE;
            appSecret = AppConfig.cityCodeBackup;
        } else {
            appId = AppConfig.serviceCodeB;
            appSecret = AppConfig.cityCode;
        }
    }

    public void requestQrCode() {
        if (view != null) {
            view.showLoading();
        }
        // On success the loading indicator stays up; it is hidden later by the SDK image callback
        // or by one of the error branches in handleResponse.
        repository.consultQrCode(cityCode,new BaseResponseObserver(qrView) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((QrCodeConsultRsp) baseResponse);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                qrView.showMsg(errMsg);
                 view.hideLoading();
            }

            protected void handleResponse(QrCodeConsultRsp rsp) {
                // "9999" means the user may ride; when enable is null or false the message is
                // shown and loading is hidden.
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    if (rsp.enable != null && rsp.enable) {
                        // Loading is not hidden here, because the success and fail callbacks in
                        // loadQrCodeImage hide it.
                        loadQrCodeImage(rsp.thirdId);
                    } else {
                        qrView.showMsg(rsp.errMsg);
                        view.hideLoading();
                    }
                }else if(StringUtils.equals(rsp.errCode, "5102")){
                    // On 5102 the registration flow starts and the message is shown at once;
                    // registerUnion shows its own loading and hides it when registration finishes.
                    registerUnion();
                    qrView.showMsg(rsp.errMsg);
                }else {
                    qrView.showMsg(rsp.errMsg);
                    view.hideLoading();
                    // A null bitmap with a zero lifetime clears whatever QR code the view was
                    // showing.
                    qrView.showQrCode(null, 0);
                }
            }
        });
    }

    /**
     * 注册，成功后打开返回的链接
     */
    public void registerUnion(){
        view.showLoading();
        // Every outcome hides loading, but only while a view is still attached; a 9999 reply opens
        // the returned url and any other code shows its message.
        repository.registerUnion(new BaseObserver(qrView) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((UnionRegisterRsp) baseResponse);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if(view != null){
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }

            protected void handleResponse(UnionRegisterRsp rsp){
                if(view != null){
                    view.hideLoading();
                    if(TextUtils.equals("9999", rsp.errCode)){
                        qrView.openWebPage(rsp.url);
                    }else{
                        view.showMsg(rsp.errMsg);
                    }
                }
            }
        });
    }


    private void loadQrCodeImage(final String thirdId) {

        // Each call starts a new thread for the SDK request, so the callbacks below update the
        // view from whatever thread the SDK uses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BwtSYXSdk.getInstance().getQRCodeImageWithUserId(thirdId, appId, appSecret, "", "", new OnGetQrCodeImageCallBack() {
                        @Override
                        public void onSuccess(IQrCodeResult iQrCodeResult) {
                            // A tracking event is recorded for both outcomes; on failure the
                            // second argument is errCode and errMsg joined with no separator, so
                            // "E1" and "timeout" give "E1timeout".
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success","getQRCode", "WuXi");
                            Bitmap bitmap = iQrCodeResult.getBitmap();
                            // The value from getExpiresIn goes to showQrCode together with the
                            // bitmap.
                            int time = iQrCodeResult.getExpiresIn();
                            if (qrView != null) {
                                qrView.showQrCode(bitmap, time);
                                qrView.hideLoading();
                            }
                        }

                        @Override
                        public void onFail(String errCode, String errMsg) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail",errCode+errMsg, "WuXi");
                            if (qrView != null) {
                                qrView.showMsg(errMsg);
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
            String url = AppConfig.serverUrl;
            String key = AppConfig.appId;
            String key2 = AppConfig.publicKeyPrefix;
            String key3 = AppConfig.publicKeyBackup;

            // Because the defaults above already match this branch, only the debug flag actually
            // changes for the default workspace; other workspaces switch to the baseUrl,
            // merchantId, appSecret and publicKey set with debug on.
            if (AppInfoUtils.isDefaultWorkSpace(context)) {
                url = AppConfig.serverUrl;
                key = AppConfig.appId;
                key2 = AppConfig.publicKeyPrefix;
                key3 = AppConfig.publicKeyBackup;
                BwtSYXSdk.getInstance().setDebug(false);
            } else {
                url = AppConfig.baseUrl;
                key = AppConfig.merchantId;
                key2 = AppConfig.appSecret;
                key3 = AppConfig.publicKey;
                BwtSYXSdk.getInstance().setDebug(true);
            }

            BwtSYXSdk.getInstance().setDomain(url);

            // When the SDK asks for app authorization, its parameters go to getSzAuthSign through
            // a new MetroRepository built from the captured context, and authStr, signature and
            // signType come back through back.needAuthCallBack; a failed request passes nothing
            // back.
            BwtSYXSdk.getInstance().registerYXOnAppAuthCallBack(new OnYXAppAuthCallBack() {
                @Override
                public void onAppAuth(final String authParam, final String optionExt, final String authExtra, String authSource, final OnYXAuthApplyCallBack back) {
                    LogUtil.d("BwtSYXSdk", authParam + "_" + optionExt + "_" + authExtra + "_" + authSource);
                    if (context != null) {
                        MetroRepository repository = new MetroRepository(context);
                        repository.getSzAuthSign(authSource, authParam, authExtra, optionExt, new TokenAwareObserver() {
                            @Override
                            protected void onSuccess(BaseResponse baseResponse) {
                            handleResponse((SzAuthSignRsp) baseResponse);
                            }

                            @Override
                            protected void onFailure(String errCode, String errMsg) {
                            }

                            protected void handleResponse(SzAuthSignRsp rsp){
                            LogUtil.d("signType", rsp.signType);
                            back.needAuthCallBack(rsp.authStr, rsp.signature, rsp.signType);
                            }
                        });
                    }
                }
            });
            if (context != null) {
                // The ride SDK is initialized last, after the domain and the auth callback are in
                // place.
                BwtSYXSdk.getInstance().initRideSdk(context, key, key2, key3);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void detachView() {
        // qrView is nulled before the cache is cleared, so SDK callbacks that arrive afterwards
        // skip their view updates.
        qrView = null;
        BwtSYXSdk.getInstance().clearCache();
        super.detachView();
    }
}
