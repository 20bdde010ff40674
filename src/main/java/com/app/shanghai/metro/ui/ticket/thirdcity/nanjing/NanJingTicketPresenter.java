/*
 * Gets a riding QR code for the Nanjing card type through the Alipay Inside service and hands the
 * rendered image to the attached view. generateQrCode first asks the repository for a token and
 * Alipay user id. With both it calls generateQrCodeWithToken; otherwise it runs requestAuthCode,
 * which authorizes through Inside, trades the returned auth_code for a token and then generates
 * the code. Offline, it reuses the token pair held in fields or saved earlier. attachView must run
 * before any of these calls, and every async callback checks the view for null because detachView
 * may clear it first.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.library.util.DensityUtil;
import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.ui.ticket.model.HZOperationResult;
import com.app.shanghai.metro.ui.ticket.model.HZQrModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.AlipayInsideCardType;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NanJingTicketPresenter extends ThirdCityTicketPresenter {

    /**
     * Holds the same view object as the base presenter, cast to the Nanjing contract; it is null
     * before attachView and after detachView.
     */
    private NanJingTicketContract.View2 nanJingView;

    /**
     * Sent as the card type in every BusGenModel that generateQrCodeWithToken builds.
     */
    private final String cardType = AlipayInsideCardType.CardTypeNj.getCardType();

    /**
     * Cached from the last basic-param response with errCode 9999. The offline branch reads it,
     * and requestAuthCode reads it to pick open-auth login. resetAuthAndRefresh empties it.
     */
    private String accessToken;
    private String alipayUserId;

    /**
     * Set when a generation starts and cleared on the first success, so the elapsed time is
     * reported at most once per start.
     */
    private Date requestStartTime;

    public NanJingTicketPresenter(MetroRepository repository) {
        super(repository);
    }

    /**
     * The cast throws ClassCastException unless the view implements NanJingTicketContract.View2.
     */
    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        this.nanJingView = (NanJingTicketContract.View2) view;
    }

    void generateQrCode() {
        if (NetUtil.isNetworkConnected(nanJingView.context())) {
            repository.getRidingCodeBasicParam(null, new BaseObserver(nanJingView) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((RidingCodeAuthBasicRsp) response);
                }

                protected void handleResponse(RidingCodeAuthBasicRsp rsp) {
                    // Only errCode 9999 counts as success here; its token fields decide between
                    // generating at once and authorizing first.
                    if (StringUtils.equals(rsp.errCode, "9999")) {

                        if (TextUtils.isEmpty(rsp.access_token) || TextUtils.isEmpty(rsp.alipayUserId)) {
                            requestAuthCode();
                        } else {
                            // Cached so a later offline call can generate without the network.
                            accessToken = rsp.access_token;
                            alipayUserId = rsp.alipayUserId;
                            generateQrCodeWithToken(rsp.access_token, rsp.alipayUserId);

                        }

                    } else if (StringUtils.equals("5002", rsp.errCode)) {
                        // Codes 5002 and 5006 lead to the same reauthorization as a 9999 response
                        // without a token or user id.
                        requestAuthCode();

                    } else if (StringUtils.equals("5006", rsp.errCode)) {

                        //获取authcode 重新授权 重新调起码
                        requestAuthCode();
                    } else {
                        // Any other code only shows the server message; no code is generated.
                        if (nanJingView != null) {
                            nanJingView.showMsg(rsp.errMsg);
                        }
                    }
                }

                @Override
                protected void onFailure(String errCode, String errMsg) {
                    if (nanJingView != null) {
                        nanJingView.onError(errMsg);
                    }
                }
            });
        } else {//无网络情况的处理


            // The in-memory pair wins; otherwise the pair saved by generateQrCodeWithToken is
            // used. If that is also empty, generation still runs with those values and the Inside
            // result decides the outcome.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(alipayUserId)) {
                generateQrCodeWithToken(accessToken, alipayUserId);
            } else {
                generateQrCodeWithToken(AppUserInfoUitl.getInstance().getAlipayAccesTokenNanJing(), AppUserInfoUitl.getInstance().getAlipayUserIdNanJing());
            }
        }

    }


    /**
     * Builds the request and runs the Inside startAction on the io scheduler, then handles the
     * single result on the main thread. The BusGenModel carries the given token, user id and
     * cardType.
     */
    private void generateQrCodeWithToken(String accessToken, String alipayUserId) {
        requestStartTime = new Date();

        Observable.create(new ObservableOnSubscribe<BusGenModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusGenModel> e) throws Exception {
                BusGenModel serviceModel = new BusGenModel();//入参对象

                serviceModel.setAppKey(""); //渠道标识
                serviceModel.setThirdPartyApp(true);
                serviceModel.setOpenAuthLogin(true);

                serviceModel.setAuthToken(accessToken);
                serviceModel.setAlipayUserId(alipayUserId);

                // Saving the pair here lets the offline branch of generateQrCode read it back when
                // the fields are empty.
                AppUserInfoUitl.getInstance().saveAlipayAccesTokenNanJing(accessToken);
                AppUserInfoUitl.getInstance().saveAlipayUserIdNanJing(alipayUserId);

                serviceModel.setCardType(cardType);
                e.onNext(serviceModel);
            }
        }).map(new Function<BusGenModel, OperationResult>() {
            @Override
            public OperationResult apply(BusGenModel busGenModel) {
                // startAction is called synchronously on the io thread that subscribeOn selects,
                // so it never blocks the main thread.
                return InsideOperationService.getInstance().startAction(nanJingView.context(), busGenModel);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OperationResult result) {
                // Only bus_gen_code_9000 counts as success. A null result or code is handled
                // before the other branches read result.getCode().
                if (result != null && result.getCode() != null && result.getCode().getValue().equals("bus_gen_code_9000")) {

                    if (requestStartTime != null) {
                        Date currentDate = new Date();
                        // The interval is sent as milliseconds in a string; for example a start at
                        // 1000 and success at 1450 gives "450".
                        BuriedPointUtil.getInstance().InterconnectionInterval("success", "", "NanJing", "qrcodeConsume", "" + (currentDate.getTime() - requestStartTime.getTime()));
                        requestStartTime = null;
                    }

                    BuriedPointUtil.getInstance().InterconnectionQrcode("success", "", "NanJing");

                    // Any failure while parsing or rendering is only printed. The view may already
                    // show the code when the card number lookup throws, for example on an empty
                    // card list.
                    try {
                        HZQrModel hzQrModel = JsonUtil.jsonToObject(result.getResult(), HZQrModel.class);
                        // Width and height are both 300 dp converted to pixels, so the image is
                        // square.
                        byte[] imgBuff = EncodingUtils.createHangZhouQRImage(hzQrModel.getCardCode(), DensityUtil.dip2px(MockLauncherApplicationAgent.getInstance().getApplicationContext(), 300.0F), DensityUtil.dip2px(MockLauncherApplicationAgent.getInstance().getApplicationContext(), 300.0F), null);
                        if (nanJingView != null) {
                            // The two refresh values come from the card config of this result and
                            // pass straight to the view.
                            nanJingView.showQrCode(imgBuff, hzQrModel.getCardConfig().getQR_AR_SEC(), hzQrModel.getCardConfig().getQR_MR_SEC());
                            nanJingView.hideLoading();

                        }
                        // Only the number of the first card in the list is stored.
                        AppUserInfoUitl.getInstance().setHangZhouCardNo(hzQrModel.getCardDetail().getCardModels().get(0).getCardNo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (result == null || result.getCode() == null) {
                    if (nanJingView != null) {
                        // An empty byte array tells the view to show no image.
                        nanJingView.showQrImage(new byte[0]);
                        nanJingView.hideLoading();
                    }
                } else if (result.getCode().getValue().equals("bus_gen_code_7000")) {
                    // Code 7000 clears the image and starts reauthorization; requestAuthCode then
                    // generates again if it obtains a token.
                    BuriedPointUtil.getInstance().InterconnectionQrcode("success", result.getCode() + result.getCodeMemo(), "NanJing");
                    if (nanJingView != null) {
                        nanJingView.showQrImage(new byte[0]);
                    }

                    requestAuthCode();

                } else if (result.getCode().getValue().equals("bus_gen_code_8000")) {
                    //生成乘车码失败 请重试
                    BuriedPointUtil.getInstance().InterconnectionQrcode("success", result.getCode() + result.getCodeMemo(), "NanJing");
                    // Code 8000 clears the image and shows a fixed retry message.
                    if (nanJingView != null) {
                        nanJingView.showQrImage(new byte[0]);
                        nanJingView.showMsg("生成乘车码，失败，请重试");
                    }
                } else {

                    // Any other code shows the memo from the result and clears the image.
                    if (nanJingView != null) {
                        BuriedPointUtil.getInstance().InterconnectionQrcode("success", result.getCode() + result.getCodeMemo(), "NanJing");
                        nanJingView.showMsg(result.getCode().getMemo());
                        nanJingView.showQrImage(new byte[0]);
                        nanJingView.hideLoading();
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // A thrown error is only logged and the loading state hidden; the current image is
                // left as it is.
                Log.e("SJBusTicketPresenter", String.valueOf(e.getMessage()));
                if (nanJingView != null) {
                    nanJingView.hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Emptying both fields makes requestAuthCode build its model with openAuthLogin false and an
     * empty token and user id.
     */
    public void resetAuthAndRefresh() {
        accessToken = "";
        alipayUserId = "";
        requestAuthCode();
    }

    /**
     * Chain: auth status from the repository, then a BusAuthModel, then the Inside auth action,
     * then auth_code exchanged for a token through observeRidingCodeBasicParam. Any exception in a
     * step skips the rest and reaches the observer's error path.
     */
    private void requestAuthCode() {
        repository.observeRidingCodeAuthStatus().map(rsp -> {
            // Throwing when the view is gone stops the chain before startAction needs its context.
            if (nanJingView == null) {
                throw new Exception();
            } else if (!StringUtils.equals(rsp.errCode, "9999")) {
                throw new Exception(rsp.errMsg);
            }
            // The result string of the status response becomes the auth biz data of the model
            // below.
            return rsp.result;
        }).map(s -> {
            BusAuthModel busAuthModel = new BusAuthModel();
            busAuthModel.setAppKey(""); //渠道标识
            busAuthModel.setThirdPartyApp(true);
            // Open-auth login is turned on only when both cached values are non-empty.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(alipayUserId)) {
                busAuthModel.setOpenAuthLogin(false);
                busAuthModel.setAuthToken("");
                busAuthModel.setAlipayUserId("");
            } else {
                busAuthModel.setOpenAuthLogin(true);
                busAuthModel.setAuthToken(accessToken);
                busAuthModel.setAlipayUserId(alipayUserId);
            }
            busAuthModel.setAuthBizData(s);
            // The mobile number from AppUserInfoUitl is sent as the push device id.
            busAuthModel.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());

            return busAuthModel;
        }).map(
                busAuthModel -> InsideOperationService.getInstance()
                        .startAction(nanJingView.context(), busAuthModel))
                .flatMap(new Function<OperationResult, Observable<RidingCodeAuthBasicRsp>>() {

                    @Override
                    public Observable<RidingCodeAuthBasicRsp> apply(OperationResult operationResult) throws Exception {
                        if (nanJingView == null) {
                            throw new Exception();
                        }

                        HZOperationResult hzOperationResult = JsonUtil.jsonToObject(operationResult.getResult(), HZOperationResult.class);

                        // Success needs code bus_auth_9000 and a non-empty inner result; anything
                        // else falls to the error branch.
                        if (hzOperationResult != null && operationResult.getCode().getValue().equals("bus_auth_9000") && !TextUtils.isEmpty(hzOperationResult.getResult())) {
                            String authResult = hzOperationResult.getResult();
                            // The result is read as key=value pairs joined by &. For example
                            // "auth_code=abc&x=1" gives auth_code "abc". A pair without '=' maps to
                            // an empty value, and only the first '=' splits.
                            String[] pairs = authResult.split("&");

                            Map<String, String> splitMap = new HashMap<>();
                            for (String accessTokenStr : pairs) {
                                String[] keyValue = accessTokenStr.split("=", 2);
                                // A repeated key keeps its last value.
                                splitMap.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                            }

                            // Without an auth_code pair this is null, and null is passed to
                            // observeRidingCodeBasicParam.
                            String authCode = splitMap.get("auth_code");
                            return repository.observeRidingCodeBasicParam(authCode);
                        } else {
                            // For bus_auth_5000 the view shows the memo itself and an exception
                            // with no message ends the chain; other codes carry the memo as the
                            // exception message.
                            if (StringUtils.equals(operationResult.getCodeValue(), "bus_auth_5000")) {
                                if (nanJingView != null) {
                                    nanJingView.showAuthError(operationResult.getCodeMemo());
                                }
                                throw new Exception();
                            } else {
                                throw new Exception(operationResult.getCodeMemo());
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(nanJingView) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleResponse((RidingCodeAuthBasicRsp) response);
                    }

                    // Unlike generateQrCode, this does not update the cached fields;
                    // generateQrCodeWithToken still saves the new pair.
                    protected void handleResponse(RidingCodeAuthBasicRsp rsp) {
                        if (nanJingView != null) {
                            nanJingView.hideLoading();
                            if (StringUtils.equals(rsp.errCode, "9999")) {

                                // If either value is empty, loading is hidden and nothing else
                                // happens.
                                if (!TextUtils.isEmpty(rsp.access_token) && !TextUtils.isEmpty(rsp.alipayUserId)) {
                                    generateQrCodeWithToken(rsp.access_token, rsp.alipayUserId);
                                }

                            } else {
                                nanJingView.showMsg(rsp.errMsg);
                            }
                        }


                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (nanJingView != null) {
                            nanJingView.hideLoading();
                            nanJingView.showMsg(errMsg);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cleared after the base detach so later callbacks skip all view calls.
        this.nanJingView = null;
    }

}
