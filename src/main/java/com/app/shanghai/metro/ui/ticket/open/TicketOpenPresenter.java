/*
 * Presenter for the third-party card-opening screen. loadPayMethods reads the credit state; when
 * credit is open, queryCreditAuthStatus decides whether the pay button is enabled. submitThirdPay
 * records the chosen city code and hands off to the Nb, Hz or Nj open flow. The Hz and Nj flows
 * share the accessToken, alipayUserId and canOpen fields: they fetch credentials if missing,
 * authorize through InsideOperationService when needed, generate a code, receive a card, and on a
 * "5002" error fall back to a retry path that reports the first card number to the server.
 * loadCreditAuthLink separately sets up the account and passes the CREDIT travel-type link to the
 * view.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.CreditResp;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.model.HZOperationResult;
import com.app.shanghai.metro.ui.ticket.model.HZQrModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.AlipayInsideCardType;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketOpenPresenter extends ThirdPayContract.ThirdPayPresenter {

    /**
     * Source of every server observable used in this presenter, from credit status to card
     * opening; it is supplied once by the constructor.
     */
    private MetroRepository service;
    /**
     * Latest credit flag from loadPayMethods; it is reset to false on any error and always
     * forwarded to setStepOneDone.
     */
    private boolean creditOpen = false;
    /**
     * auth_code parsed from the SDK authorization result; it is sent to the basic-param request
     * that returns the access token.
     */
    private String authCode;
    /**
     * Re-entry guard for retryHzOpen and retryNjOpen. It starts true, is cleared just before a
     * gen-code action and is set back to true once that action's result is mapped, so a retry
     * arriving while a gen action is running returns without doing anything.
     */
    private boolean canOpen = true;
    /**
     * Token shared by the Hz and Nj flows. Together with alipayUserId it must be non-empty for
     * startHzOpen or startNjOpen to skip authorization and for a retry to proceed.
     */
    private String accessToken;
    /**
     * User id shared by both cities. It is filled from the basic-param response or from the
     * user_id pair of the authorization result, and it is appended to the card number when opening
     * a card.
     */
    private String alipayUserId;
    /**
     * Product id from the most recent submitThirdPay. Each retry method bails out unless this
     * field matches its own city, and it is the city argument of the open-card requests.
     */
    private String cityCode;
    /**
     * Value passed straight to setPayButtonEnabled. It is set true before the query and cleared
     * only when the activation response carries errCode "9999".
     */
    private boolean needCreditAuth;

    /**
     * Card types put on every BusGenModel and BusReceiveCardModel built for the matching city.
     */
    private final String hzCardType = AlipayInsideCardType.CardTypeHz.getCardType();
    private final String njCardType = AlipayInsideCardType.CardTypeNj.getCardType();

    private boolean loading = false;

    /**
     * Keeps the repository; the view used throughout is inherited from ThirdPayPresenter and is
     * null-checked in most callbacks because it may be gone when a result arrives.
     */
    TicketOpenPresenter(MetroRepository service) {
        this.service = service;
    }

    /**
     * Shows loading, fetches the credit state, and routes the resulting flag to onCreditResult. No
     * scheduler is set here, so callbacks run on whatever thread observeCredit emits on.
     */
    @Override
    void loadPayMethods() {

        this.view.showLoading();

        service.observeCredit()
                .map(new Function<CreditResp, Boolean>() {
                    @Override
                    public Boolean apply(CreditResp q) throws Exception {
                        // "9999" yields the open flag, "3709" fails with the server message, and
                        // any other code fails with no message, which onError passes to
                        // the view's onError().
                        if (StringUtils.equals(q.errCode, "9999")) {
                            return q.isOpen;
                        } else if (StringUtils.equals(q.errCode, "3709")) {
                            throw new Exception(q.errMsg);
                        }
                        throw new Exception();
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        // A successful flag goes through onCreditResult, which may chain into
                        // queryCreditAuthStatus.
                        onCreditResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the step is explicitly marked not done, so the view never
                        // keeps a stale "open" state from an earlier call.
                        if (view != null) {
                            view.hideLoading();
                            view.onError(e.getMessage());
                            creditOpen = false;
                            view.setStepOneDone(creditOpen);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden here for the success path, because onNext itself does
                        // not hide it.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });

    }

    /**
     * Stores the flag, and only when it is true starts queryCreditAuthStatus; the pay button state
     * is therefore fetched only for an open credit account. setStepOneDone is told the flag in
     * both cases.
     */
    private void onCreditResult(Boolean creditResult) {
        creditOpen = creditResult;
        if (creditOpen) {
            queryCreditAuthStatus();
        }
        if (view != null) {
            view.setStepOneDone(creditOpen);
        }
    }

    /**
     * Routes an authorization callback. If the credit-travel step failed, the pay methods are
     * reloaded to refresh the state. Otherwise, only a successful SDK authorization triggers a
     * retry for Hz or Nj; for example, the Hz city code with (true, true) calls retryHzOpen, while
     * any other city or a false third flag does nothing.
     */
    public void onAuthResult(String cityCode, boolean creditTravelSuccess, boolean alipayAuthSuccess) {
        if (creditTravelSuccess) {
            if (StringUtils.equals(cityCode, "" + CityCode.CityCodeHz.getCityCode())) {
                if (alipayAuthSuccess) {
                    retryHzOpen();
                }
            } else if (StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())) {
                if (alipayAuthSuccess) {
                    retryNjOpen();
                }
            }
        } else {
            loadPayMethods();
        }
    }

    /**
     * Same behaviour as onAuthResult under a second entry name.
     */
    public void onAuthCallback(String cityCode, boolean creditTravelSuccess, boolean alipayAuthSuccess) {
        onAuthResult(cityCode, creditTravelSuccess, alipayAuthSuccess);
    }

    /**
     * Marks authorization as still needed before asking the server, so a failure that never
     * reaches handleResponse leaves the pay button enabled.
     */
    public void queryCreditAuthStatus() {
        needCreditAuth = true;
        service.observeActivateAlipayMetropayAccount()
                .subscribe(new BaseObserver(this.view) {

                    @Override
                    protected void onSuccess(BaseResponse q) {
                        handleResponse((commonRes) q);
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        // needCreditAuth is still true here from the start of the method, so a
                        // failed query enables the pay button.
                        view.setPayButtonEnabled(needCreditAuth);
                    }

                    protected void handleResponse(commonRes q) {
                        // Only errCode "9999" clears the flag and disables the pay button; every
                        // other code keeps it enabled.
                        if (StringUtils.equals(q.errCode, "9999")) {
                            needCreditAuth = false;
                        } else {
                            needCreditAuth = true;
                        }
                        view.setPayButtonEnabled(needCreditAuth);
                    }

                });
    }

    /**
     * cityCode is stored before dispatch because retryHzOpen, retryNjOpen and the open-card
     * requests read it later. A product id matching none of the three city codes changes only
     * cityCode and shows nothing.
     */
    @Override
    void submitThirdPay(String productId) {
        cityCode = productId;
        if (StringUtils.equals(productId, "" + CityCode.CityCodeNb.getCityCode())) {
            openNbCard();
        } else if (StringUtils.equals(productId, "" + CityCode.CityCodeHz.getCityCode())) {
            openHzCard();
        } else if (StringUtils.equals(productId, "" + CityCode.CityCodeNj.getCityCode())) {
            openNjCard();
        }
    }


    /**
     * Opens an Nb card with a single server request; errCode "9999" shows success and anything
     * else shows the server message.
     */
    private void openNbCard() {

        view.showLoading();


        // The stored cityCode is the only parameter sent with this request.
        service.requestOpenCard(cityCode, new BaseObserver(this.view) {

            @Override
            protected void onSuccess(BaseResponse q) {
                handleResponse((commonRes) q);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                view.hideLoading();
                view.showMsg(errMsg);
            }


            protected void handleResponse(commonRes commonRes) {

                if ("9999".equals(commonRes.errCode)) {
                    view.showPaySuccess();
                } else {
                    view.showMsg(commonRes.errMsg);
                }

            }

        });

    }

    /**
     * Shows loading, then fetches basic auth parameters only when both the token and the user id
     * are empty; if either one is already set, it goes straight to startHzOpen, which authorizes
     * when a credential is still missing.
     */
    private void openHzCard() {

        view.showLoading();


        if (TextUtils.isEmpty(this.accessToken) && TextUtils.isEmpty(this.alipayUserId))  {

            //获取授权的基本参数
            service.requestRidingCodeBasicParam(null, new BaseObserver(this.view) {
                @Override
                protected void onSuccess(BaseResponse q) {
                    handleResponse((RidingCodeAuthBasicRsp) q);
                }

                private void handleResponse(RidingCodeAuthBasicRsp ridingCodeAuthBasicRsp) {

                    // Credentials are taken only when the code is "9999" and both values are
                    // non-empty; otherwise the fields keep their empty values, and startHzOpen
                    // falls through to authorizeHz.
                    if (StringUtils.equals(ridingCodeAuthBasicRsp.errCode,"9999")
                            && !TextUtils.isEmpty(ridingCodeAuthBasicRsp.access_token)
                            && !TextUtils.isEmpty(ridingCodeAuthBasicRsp.alipayUserId)) {

                        accessToken = ridingCodeAuthBasicRsp.access_token;
                        alipayUserId = ridingCodeAuthBasicRsp.alipayUserId;

                    }
                    // startHzOpen runs whether or not credentials were obtained, so both success
                    // and failure reach the same decision point.
                    startHzOpen();

                }

                @Override
                protected void onFailure(String errCode, String errMsg) {

                    // A failed parameter request still continues, and with no credentials this
                    // leads to authorizeHz.
                    startHzOpen();

                }
            });

        } else {

            startHzOpen();

        }
    }


    /**
     * Without both credentials it goes to authorizeHz. With them, it runs the gen-code action and
     * then, if the SDK answers bus_gen_code_7001, the receive-card action. Other gen results
     * become "7000" or "5002" errors, which the observer turns into authorizeHz or retryHzOpen.
     */
    public void startHzOpen() {

        if (TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(accessToken)) {
            authorizeHz();
            return;
        }

        // subscribeOn(io) makes the emitter and every map below run on an io thread, while
        // observeOn(main) delivers the final result and errors on the main thread.
        Observable
                .create(new ObservableOnSubscribe<BusGenModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<BusGenModel> e) throws Exception {

                        BusGenModel busGenModel = new BusGenModel();
                        busGenModel.setAppKey("");
                        busGenModel.setThirdPartyApp(true);
                        busGenModel.setOpenAuthLogin(true);
                        busGenModel.setAuthToken(accessToken);
                        busGenModel.setAlipayUserId(alipayUserId);
                        // Credentials are persisted through AppUserInfoUitl before every gen
                        // attempt, so the stored copy matches what the SDK is about to use.
                        AppUserInfoUitl.getInstance().saveAlipayAccesToken(accessToken);
                        AppUserInfoUitl.getInstance().saveAlipayUserId(alipayUserId);
                        busGenModel.setCardType(hzCardType);

                        if (view != null) {
                            // The emitter runs on the io thread, so the step-one update is posted
                            // to the main thread. The view is checked again inside the posted task
                            // because it may detach before the task runs.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                if (view != null) {
                                    view.setStepOneDone(true);
                                }
                            });
                        }
                        // Cleared before emitting, so a retryHzOpen triggered while the gen action
                        // is running returns immediately; toGenCode sets the flag back.
                        canOpen = false;
                        e.onNext(busGenModel);

                    }
                })
                .map(new Function<BusGenModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusGenModel q) throws Exception {
                        return startGenAction(q);
                    }

                    private OperationResult startGenAction(BusGenModel busGenModel) {
                        // Hands the model to the SDK with the view's context; the returned
                        // OperationResult is the only input to the next stage.
                        return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                    }
                })
                .map(new Function<OperationResult, String>() {
                    @Override
                    public String apply(OperationResult q) throws Exception {
                        return toGenCode(q);
                    }

                    private String toGenCode(OperationResult operationResult) {

                        // Records a tracking event with the SDK code and memo under the "HangZhou"
                        // label before the result is interpreted.
                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                operationResult.getCode() + operationResult.getCodeMemo(),
                                "HangZhou");

                        // Re-enabled as soon as the gen result is known, whatever that result is,
                        // so later retries are not locked out.
                        canOpen = true;

                        // Reduces the SDK code to a short token: bus_gen_code_7001 becomes "7001",
                        // bus_gen_code_7000 becomes "7000", and anything else, such as
                        // bus_gen_code_9000, becomes an empty string.
                        if (operationResult.getCode().getValue().equals("bus_gen_code_7001")) {
                            return "7001";
                        } else if (StringUtils.equals(operationResult.getCodeValue(), "bus_gen_code_7000")) {
                            return "7000";
                        }
                        return "";

                    }
                })
                .map(new Function<String, BusReceiveCardModel>() {
                    @Override
                    public BusReceiveCardModel apply(String q) throws Exception {
                        return toReceiveCardModel(q);
                    }

                    private BusReceiveCardModel toReceiveCardModel(String genCodeResult) throws Exception {

                        // Only "7001" leads to receiving a card; the other tokens become errors
                        // that onError routes. For example, bus_gen_code_9000 maps to an empty
                        // token, then to Exception("5002"), then to retryHzOpen, which accepts
                        // bus_gen_code_9000 and reads the card number from it.
                        if (StringUtils.equals(genCodeResult, "7001")) {
                            BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                            busReceiveCardModel.setAppKey("");
                            busReceiveCardModel.setThirdPartyApp(true);
                            busReceiveCardModel.setOpenAuthLogin(true);
                            busReceiveCardModel.setAuthToken(accessToken);
                            busReceiveCardModel.setAlipayUserId(alipayUserId);
                            busReceiveCardModel.setCardType(hzCardType);
                            return busReceiveCardModel;
                        } else if (StringUtils.equals(genCodeResult, "7000")) {
                            throw new Exception("7000");
                        } else {
                            throw new Exception("5002");
                        }
                    }
                })
                .map(new Function<BusReceiveCardModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusReceiveCardModel q) throws Exception {
                        return startReceiveCardAction(q);
                    }

                    private OperationResult startReceiveCardAction(BusReceiveCardModel busReceiveCardModel) {
                        // Second SDK action in the same chain, run with the same view context and
                        // credentials as the gen step.
                        return InsideOperationService.getInstance().startAction(view.context(), busReceiveCardModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult value) {
                        handleReceiveResult(value);
                    }

                    private void handleReceiveResult(OperationResult receiveResult) {

                        // Tracks the receive-card outcome under the same "HangZhou" label.
                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                receiveResult.getCodeValue() + receiveResult.getCodeMemo(),
                                "HangZhou");

                        if (view != null) {
                            // "bus_receivecard_9000" means the card was received; that case only
                            // writes a log entry and does not call showPaySuccess().
                            if (StringUtils.equals(receiveResult.getCodeValue(), "bus_receivecard_9000")) {
                                Log.e("TicketPresenter", "领卡成功");
                            } else if (receiveResult.getCodeValue().equals("bus_receivecard_5000")) {
                                if (view != null) {
                                    // bus_receivecard_5000 goes to showPayError; any other
                                    // non-success code shows its memo as a plain message.
                                    view.showPayError(receiveResult.getCodeMemo());
                                }
                            } else {
                                view.showMsg(receiveResult.getCodeMemo());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The error message doubles as a routing token: "5002" retries through the
                        // card-number path, "7000" re-authorizes, and any other message, including
                        // SDK or server text, is shown to the user.
                        if (view != null) {

                            if (StringUtils.equals(e.getMessage(), "5002")) {
                                retryHzOpen();
                            } else if (StringUtils.equals(e.getMessage(), "7000")) {
                                authorizeHz();
                            } else {
                                view.showMsg(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Fetches auth business data from the server, runs the SDK authorization with it, and parses
     * auth_code and user_id from the result. It then exchanges the code for an access token and
     * continues with the same gen-code and receive-card steps as startHzOpen. The subscribeOn at
     * the end of the chain applies to the whole chain, so every stage before the observer runs on
     * an io thread.
     */
    public void authorizeHz() {

       service.observeRidingCodeAuth()
                .map(q -> {
                    view.hideLoading();
                    // Any errCode other than "9999" stops the chain with the server's errMsg,
                    // which onError shows because it is neither "5002" nor empty.
                    if (view == null) {
                        throw new Exception();
                    } else if (!StringUtils.equals(q.errCode, "9999")) {
                        throw new Exception(q.errMsg);
                    }
                    // The response's result string is passed unchanged as the auth model's
                    // business data.
                    return q.result;
                })
                .map(q -> {
                    BusAuthModel authModel = new BusAuthModel();
                    authModel.setAppKey("");
                    authModel.setThirdPartyApp(true);

                    // If either credential is missing, the auth request is sent with open-auth
                    // login off and blank token and user id; only when both are present does it
                    // carry them.
                    if (TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(accessToken)) {
                        authModel.setOpenAuthLogin(false);
                        authModel.setAuthToken("");
                        authModel.setAlipayUserId("");
                    } else {
                        authModel.setOpenAuthLogin(true);
                        authModel.setAuthToken(accessToken);
                        authModel.setAlipayUserId(alipayUserId);
                    }

                    authModel.setAuthBizData(q);
                    // The user's mobile from AppUserInfoUitl is sent as the push device id.
                    authModel.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());
                    return authModel;
                })
               .map(q -> {
                   LogUtil.d("auth", "唤起");
                   // Launches the SDK authorization with the view's context; its OperationResult
                   // drives the parsing step below.
                   return InsideOperationService.getInstance().startAction(view.context(), q);
               })
                .flatMap(new Function<OperationResult, ObservableSource<RidingCodeAuthBasicRsp>>() {
                    @Override
                    public Observable<RidingCodeAuthBasicRsp> apply(OperationResult q) throws Exception {
                        return toAuthRsp(q);
                    }

                    private Observable<RidingCodeAuthBasicRsp> toAuthRsp(OperationResult operationResult) throws Exception {

                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                operationResult.getCodeValue() + operationResult.getCodeMemo(),
                                "HangZhou");

                        if (operationResult != null) {
                            LogUtil.d("auth", operationResult.getCodeValue());
                        } else {
                            LogUtil.d("auth", "null");
                        }
                        if (view == null) {
                            throw new Exception();
                        }
                        // Parsing happens only for bus_auth_9000 with a non-empty inner result.
                        // The inner string is split on '&' and then on the first '='; for example,
                        // "auth_code=abc&user_id=42" gives auth_code "abc" and user_id "42", and a
                        // pair with no '=' maps its key to an empty string.
                        HZOperationResult hzOperationResult = JsonUtil.jsonToObject(operationResult.getResult(), HZOperationResult.class);
                        if (hzOperationResult != null && operationResult.getCode().getValue().equals("bus_auth_9000")) {
                            if (!TextUtils.isEmpty(hzOperationResult.getResult())) {
                                String result = hzOperationResult.getResult();
                                String[] results = result.split("&");
                                LogUtil.d("auth", "results");
                                Map resultMap = new HashMap();
                                for (String item : results) {
                                    String[] kv = item.split("=", 2);
                                    resultMap.put(kv[0], kv.length > 1 ? kv[1] : "");
                                }
                                LogUtil.d("auth", "map");
                                authCode = (String) resultMap.get("auth_code");
                                // user_id replaces the stored user id, so the following gen and
                                // receive models carry the id returned by this authorization.
                                alipayUserId =  (String) resultMap.get("user_id");
                                // Exchanges the new auth_code for basic parameters; the response
                                // is checked in the next map.
                                return service.observeRidingCodeBasicParamResult(authCode);
                            }
                        }

                        // bus_auth_5000 shows the pay error and ends with a message-less error.
                        // Every other outcome ends with the SDK memo, which onError displays.
                        if (StringUtils.equals(operationResult.getCodeValue(), "bus_auth_5000")) {
                            if (view != null) {
                                view.showPayError(operationResult.getCodeMemo());
                            }
                            throw new Exception();
                        } else {
                            throw new Exception(operationResult.getCodeMemo());
                        }
                    }
                })
                .map(new Function<RidingCodeAuthBasicRsp, BusGenModel>() {
                    @Override
                    public BusGenModel apply(RidingCodeAuthBasicRsp q) throws Exception {
                        // Continues only with errCode "9999" and a non-empty access_token;
                        // otherwise the server's errMsg ends the chain and is shown.
                        if (!StringUtils.equals(q.errCode, "9999") || TextUtils.isEmpty(q.access_token)) {
                            throw new Exception(q.errMsg);
                        }
                        return buildBusGenModel(q);
                    }

                    private BusGenModel buildBusGenModel(RidingCodeAuthBasicRsp ridingCodeAuthBasicRsp) {

                        // The new token replaces accessToken before the model is built, so the
                        // receive-card model built later uses it as well.
                        accessToken = ridingCodeAuthBasicRsp.access_token;

                        BusGenModel busGenModel = new BusGenModel();
                        busGenModel.setAppKey("");
                        busGenModel.setThirdPartyApp(true);
                        busGenModel.setOpenAuthLogin(true);
                        busGenModel.setAuthToken(accessToken);
                        busGenModel.setAlipayUserId(alipayUserId);
                        // The freshly obtained credentials are persisted under the same keys that
                        // startHzOpen writes.
                        AppUserInfoUitl.getInstance().saveAlipayAccesToken(accessToken);
                        AppUserInfoUitl.getInstance().saveAlipayUserId(alipayUserId);
                        busGenModel.setCardType(hzCardType);

                        if (view != null) {
                            // The step-one update is posted to the main thread for the same reason
                            // as in startHzOpen: this map runs on the io thread.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                if (view != null) {
                                    view.setStepOneDone(true);
                                }
                            });
                        }

                        return busGenModel;
                    }
                })
                .map(new Function<BusGenModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusGenModel q) throws Exception {
                        return startGenAction(q);
                    }

                    private OperationResult startGenAction(BusGenModel busGenModel) {
                        return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                    }
                })
                .map(new Function<OperationResult, String>() {
                    @Override
                    public String apply(OperationResult q) throws Exception {
                        return toGenCode(q);
                    }

                    private String toGenCode(OperationResult operationResult) {

                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                operationResult.getCodeValue() + operationResult.getCodeMemo(),
                                "HangZhou");

                        // Only bus_gen_code_7001 is recognised here. A 7000 result becomes an
                        // empty token and then "5002", so after authorization it leads to
                        // retryHzOpen rather than to another authorizeHz.
                        if (operationResult.getCode().getValue().equals("bus_gen_code_7001")) {
                            return "7001";
                        }
                        return "";
                    }
                })
                .map(new Function<String, BusReceiveCardModel>() {
                    @Override
                    public BusReceiveCardModel apply(String q) throws Exception {
                        return toReceiveCardModel(q);
                    }

                    private BusReceiveCardModel toReceiveCardModel(String genCodeResult) throws Exception {
                        if (StringUtils.equals(genCodeResult, "7001")) {
                            BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                            busReceiveCardModel.setAppKey("");
                            busReceiveCardModel.setThirdPartyApp(true);
                            busReceiveCardModel.setOpenAuthLogin(true);
                            busReceiveCardModel.setAuthToken(accessToken);
                            busReceiveCardModel.setAlipayUserId(alipayUserId);
                            busReceiveCardModel.setCardType(hzCardType);
                            return busReceiveCardModel;
                        }
                        // Every token other than "7001" becomes "5002", the only message the
                        // observer below retries on.
                        throw new Exception("5002");
                    }
                })
                .map(new Function<BusReceiveCardModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusReceiveCardModel q) throws Exception {
                        return startReceiveCardAction(q);
                    }

                    private OperationResult startReceiveCardAction(BusReceiveCardModel busReceiveCardModel) {
                        return InsideOperationService.getInstance().startAction(view.context(), busReceiveCardModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult value) {
                        handleReceiveResult(value);
                    }

                    // Same outcome mapping as in startHzOpen, but without a tracking event.
                    private void handleReceiveResult(OperationResult receiveResult) {
                        if (view != null) {
                            if (StringUtils.equals(receiveResult.getCode().getValue(), "bus_receivecard_9000")) {
                                Log.e("TicketPresenter", "领卡成功");
                            } else if (receiveResult.getCode().getValue().equals("bus_receivecard_5000")) {
                                if (view != null) {
                                    view.showPayError(receiveResult.getCodeMemo());
                                }
                            } else {
                                view.showMsg(receiveResult.getCode().getMemo());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (view != null) {
                            // Only "5002" retries; "7000" is never produced in this chain, and
                            // every other message is shown.
                            if (StringUtils.equals(e.getMessage(), "5002")) {
                                retryHzOpen();
                            } else {
                                view.showMsg(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Does nothing while a gen action is running. Otherwise it shows loading and proceeds only
     * when cityCode is the Hz code and both credentials are present. It then generates a code,
     * takes the first card number from the result, and asks the server to open the card.
     */
    public void retryHzOpen() {

        if (!canOpen) {
            return;
        }

        view.showLoading();


        // A retry for a different city, or one without credentials, only clears the loading
        // indicator.
        if (!StringUtils.equals(cityCode, "" + CityCode.CityCodeHz.getCityCode())) {
            view.hideLoading();
            return;
        } else if (TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(accessToken)) {
            view.hideLoading();
            return;
        }

        // As in startHzOpen, subscribeOn(io) moves the emitter, the maps and the flatMap off the
        // main thread, and the observer runs on the main thread.
        Observable
                .create(new ObservableOnSubscribe<BusGenModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<BusGenModel> e) throws Exception {

                        BusGenModel busGenModel = new BusGenModel();
                        busGenModel.setAppKey("");
                        busGenModel.setThirdPartyApp(true);
                        busGenModel.setOpenAuthLogin(true);
                        busGenModel.setAuthToken(accessToken);
                        busGenModel.setAlipayUserId(alipayUserId);
                        busGenModel.setCardType(hzCardType);

                        e.onNext(busGenModel);

                    }
                })
                .map(new Function<BusGenModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusGenModel q) throws Exception {
                        return startHzAction(q);
                    }

                    private OperationResult startHzAction(BusGenModel busGenModel) {
                        // The guard is cleared on the io thread immediately before the SDK call,
                        // and cleared only in this path, not when the emitter runs.
                        canOpen = false;
                        return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                    }
                })
                .map(new Function<OperationResult, String>() {
                    @Override
                    public String apply(OperationResult q) throws Exception {
                        return toHzCardNo(q);
                    }

                    private String toHzCardNo(OperationResult result) throws Exception {


                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                result.getCodeValue() + result.getCodeMemo(),
                                "HangZhou");

                        // Restored before the result checks, so a failed gen result still leaves
                        // later retries possible.
                        canOpen = true;

                        // Only bus_gen_code_9000 with a non-empty result continues; anything else
                        // ends with the SDK code memo as the message.
                        if (result == null || !StringUtils.equals("bus_gen_code_9000", result.getCodeValue()) || TextUtils.isEmpty(result.getResult())) {
                            throw new Exception(result.getCode().getMemo());
                        }

                        HZQrModel resultModel = JsonUtil.jsonToObject(result.getResult(), HZQrModel.class);
                        // If the result JSON does not parse or lists no card models, the chain
                        // ends with a message-less error.
                        if (resultModel != null) {

                            HZQrModel.CardDetailBean cardDetail = resultModel.getCardDetail();
                            List<HZQrModel.CardDetailBean.CardModelsBean> cardModels = cardDetail.getCardModels();
                            if (cardModels != null && cardModels.size() > 0) {
                                // Only the first card model is used; any further models are
                                // ignored.
                                HZQrModel.CardDetailBean.CardModelsBean cardModel = cardModels.get(0);
                                return cardModel.getCardNo();
                            }

                        }

                        throw new Exception();
                    }
                })
                .flatMap(new Function<String, ObservableSource<commonRes>>() {
                    @Override
                    public Observable<commonRes> apply(String q) throws Exception {
                        return queryCardOpen(q);
                    }

                    private Observable<commonRes> queryCardOpen(String cardNo) {
                        // The second argument joins card number and user id with '&'; for example,
                        // card "123" and user "u1" give "123&u1".
                        return service.observeOpenCard(cityCode, cardNo + "&" + alipayUserId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this.view) {
                    @Override
                    protected void onSuccess(BaseResponse q) {
                        handleResponse((commonRes) q);
                    }

                    private void handleResponse(commonRes result) {
                        if (view != null) {
                            view.hideLoading();
                            // errCode "9999" shows success; any other code shows the server's
                            // message. Loading is hidden in both cases.
                            if (StringUtils.equals(result.errCode, "9999")) {
                                view.showPaySuccess();
                            } else {
                                view.showMsg(result.errMsg);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        // Failures reported by BaseObserver hide loading and show its message.
                        if (view != null) {
                            view.hideLoading();
                            view.showMsg(errMsg);
                        }

                    }
                });

    }


    /* 南京 */

    private void openNjCard() {

        // Nj counterpart of openHzCard: it shows loading and fetches basic parameters only when
        // both credentials are empty, then always continues to startNjOpen.
        view.showLoading();


        if (TextUtils.isEmpty(this.accessToken) && TextUtils.isEmpty(this.alipayUserId)) {

            //获取授权的基本参数
            service.requestRidingCodeBasicParam(null, new BaseObserver(this.view) {
                @Override
                protected void onSuccess(BaseResponse q) {
                    handleResponse((RidingCodeAuthBasicRsp) q);
                }

                private void handleResponse(RidingCodeAuthBasicRsp ridingCodeAuthBasicRsp) {

                    // Same acceptance rule as the Hz flow; because the credential fields are
                    // shared, values obtained here are also used by the Hz flow.
                    if (StringUtils.equals(ridingCodeAuthBasicRsp.errCode,"9999")
                            && !TextUtils.isEmpty(ridingCodeAuthBasicRsp.access_token)
                            && !TextUtils.isEmpty(ridingCodeAuthBasicRsp.alipayUserId)) {

                        accessToken = ridingCodeAuthBasicRsp.access_token;
                        alipayUserId = ridingCodeAuthBasicRsp.alipayUserId;

                    }
                    startNjOpen();

                }

                @Override
                protected void onFailure(String errCode, String errMsg) {

                    startNjOpen();

                }
            });

        } else {

            startNjOpen();

        }

    }


    /**
     * Mirrors startHzOpen for Nj: it uses the Nj card type, saves credentials under the Nj keys,
     * and sends tracking events with the "NanJing" label. Errors route to authorizeNj on "7000"
     * and to retryNjOpen on "5002".
     */
    public void startNjOpen() {

        if (TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(accessToken)) {
            authorizeNj();
            return;
        }

        Observable
                .create(new ObservableOnSubscribe<BusGenModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<BusGenModel> e) throws Exception {

                        BusGenModel busGenModel = new BusGenModel();
                        busGenModel.setAppKey("");
                        busGenModel.setThirdPartyApp(true);
                        busGenModel.setOpenAuthLogin(true);
                        busGenModel.setAuthToken(accessToken);
                        busGenModel.setAlipayUserId(alipayUserId);

                        // Persists credentials under separate Nj keys, while the in-memory fields
                        // stay shared with the Hz flow.
                        AppUserInfoUitl.getInstance().saveAlipayAccesTokenNanJing(accessToken);
                        AppUserInfoUitl.getInstance().saveAlipayUserIdNanJing(alipayUserId);
                        busGenModel.setCardType(njCardType);

                        if (view != null) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                if (view != null) {
                                    view.setStepOneDone(true);
                                }
                            });
                        }
                        // Locks out retryNjOpen until toGenCode restores the flag.
                        canOpen = false;
                        e.onNext(busGenModel);

                    }
                })
                .map(new Function<BusGenModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusGenModel q) throws Exception {
                        return startGenAction(q);
                    }

                    private OperationResult startGenAction(BusGenModel busGenModel) {
                        return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                    }
                })
                .map(new Function<OperationResult, String>() {
                    @Override
                    public String apply(OperationResult q) throws Exception {
                        return toGenCode(q);
                    }

                    private String toGenCode(OperationResult operationResult) {

                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                operationResult.getCodeValue() + operationResult.getCodeMemo(),
                                "NanJing");

                        canOpen = true;

                        // Same token mapping as the Hz flow: 7001 and 7000 are kept, and anything
                        // else becomes an empty string, which the next stage turns into "5002".
                        if (operationResult.getCode().getValue().equals("bus_gen_code_7001")) {
                            return "7001";
                        } else if (StringUtils.equals(operationResult.getCodeValue(), "bus_gen_code_7000")) {
                            return "7000";
                        }
                        return "";

                    }
                })
                .map(new Function<String, BusReceiveCardModel>() {
                    @Override
                    public BusReceiveCardModel apply(String q) throws Exception {
                        return toReceiveCardModel(q);
                    }

                    // "7001" builds the Nj receive-card model, "7000" re-authorizes, and any other
                    // token goes to retryNjOpen through onError.
                    private BusReceiveCardModel toReceiveCardModel(String genCodeResult) throws Exception {

                        if (StringUtils.equals(genCodeResult, "7001")) {
                            BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                            busReceiveCardModel.setAppKey("");
                            busReceiveCardModel.setThirdPartyApp(true);
                            busReceiveCardModel.setOpenAuthLogin(true);
                            busReceiveCardModel.setAuthToken(accessToken);
                            busReceiveCardModel.setAlipayUserId(alipayUserId);
                            busReceiveCardModel.setCardType(njCardType);
                            return busReceiveCardModel;
                        } else if (StringUtils.equals(genCodeResult, "7000")) {
                            throw new Exception("7000");
                        } else {
                            throw new Exception("5002");
                        }
                    }
                })
                .map(new Function<BusReceiveCardModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusReceiveCardModel q) throws Exception {
                        return startReceiveCardAction(q);
                    }

                    private OperationResult startReceiveCardAction(BusReceiveCardModel busReceiveCardModel) {
                        return InsideOperationService.getInstance().startAction(view.context(), busReceiveCardModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult value) {
                        handleReceiveResult(value);
                    }

                    private void handleReceiveResult(OperationResult receiveResult) {

                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                receiveResult.getCodeValue() + receiveResult.getCodeMemo(),
                                "NanJing");

                        if (view != null) {
                            if (StringUtils.equals(receiveResult.getCodeValue(), "bus_receivecard_9000")) {
                                Log.e("TicketPresenter", "领卡成功");
                            } else if (receiveResult.getCodeValue().equals("bus_receivecard_5000")) {
                                if (view != null) {
                                    view.showPayError(receiveResult.getCodeMemo());
                                }
                            } else {
                                view.showMsg(receiveResult.getCodeMemo());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (view != null) {

                            // Routes by message exactly as the Hz observer does, but to the Nj
                            // methods.
                            if (StringUtils.equals(e.getMessage(), "5002")) {
                                retryNjOpen();
                            } else if (StringUtils.equals(e.getMessage(), "7000")) {
                                authorizeNj();
                            } else {
                                view.showMsg(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Nj version of authorizeHz. It starts from observeRidingCodeAuthStatus and exchanges the code
     * through observeRidingCodeBasicParam instead of the Hz endpoints, and otherwise builds,
     * parses and continues in the same way.
     */
    public void authorizeNj() {

        service.observeRidingCodeAuthStatus()
                .map(q -> {
                    view.hideLoading();
                    if (view == null) {
                        throw new Exception();
                    } else if (!StringUtils.equals(q.errCode, "9999")) {
                        throw new Exception(q.errMsg);
                    }
                    return q.result;
                })
                .map(q -> {
                    BusAuthModel authModel = new BusAuthModel();
                    authModel.setAppKey("");
                    authModel.setThirdPartyApp(true);

                    // Falls back to a login-free auth request with blank credentials whenever
                    // either stored value is missing.
                    if (TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(accessToken)) {
                        authModel.setOpenAuthLogin(false);
                        authModel.setAuthToken("");
                        authModel.setAlipayUserId("");
                    } else {
                        authModel.setOpenAuthLogin(true);
                        authModel.setAuthToken(accessToken);
                        authModel.setAlipayUserId(alipayUserId);
                    }
                    authModel.setAuthBizData(q);
                    authModel.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());
                    return authModel;
                })
                .map(q -> {
                    LogUtil.d("auth", "唤起");
                    return InsideOperationService.getInstance().startAction(view.context() ,q);
                })
                .flatMap(new Function<OperationResult, ObservableSource<RidingCodeAuthBasicRsp>>() {
                    @Override
                    public Observable<RidingCodeAuthBasicRsp> apply(OperationResult q) throws Exception {
                        return toAuthRsp(q);
                    }

                    private Observable<RidingCodeAuthBasicRsp> toAuthRsp(OperationResult operationResult) throws Exception {

                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                operationResult.getCodeValue() + operationResult.getCodeMemo(),
                                "NanJing");

                        if (operationResult != null) {
                            LogUtil.d("auth", operationResult.getCodeValue());
                        } else {
                            LogUtil.d("auth", "null");
                        }
                        if (view == null) {
                            throw new Exception();
                        }
                        // Same query-string parsing as the Hz flow: split on '&', then split each
                        // pair at its first '=', with a missing value stored as an empty string.
                        HZOperationResult hzOperationResult = JsonUtil.jsonToObject(operationResult.getResult(), HZOperationResult.class);
                        if (hzOperationResult != null && operationResult.getCode().getValue().equals("bus_auth_9000")) {
                            if (!TextUtils.isEmpty(hzOperationResult.getResult())) {
                                String result = hzOperationResult.getResult();
                                String[] results = result.split("&");
                                LogUtil.d("auth", "results");
                                Map resultMap = new HashMap();
                                for (String item : results) {
                                    String[] kv = item.split("=", 2);
                                    resultMap.put(kv[0], kv.length > 1 ? kv[1] : "");
                                }
                                LogUtil.d("auth", "map");
                                authCode = (String) resultMap.get("auth_code");
                                alipayUserId =  (String) resultMap.get("user_id");
                                // The parsed auth_code is exchanged for basic parameters through
                                // the Nj endpoint.
                                return service.observeRidingCodeBasicParam(authCode);
                            }
                        }

                        // bus_auth_5000 shows the pay error before the chain ends with a
                        // message-less error.
                        if (StringUtils.equals(operationResult.getCodeValue(), "bus_auth_5000")) {
                            if (view != null) {
                                view.showPayError(operationResult.getCodeMemo());
                            }
                            throw new Exception();
                        } else {
                            throw new Exception(operationResult.getCodeMemo());
                        }

                    }
                })
                .map(new Function<RidingCodeAuthBasicRsp, BusGenModel>() {
                    @Override
                    public BusGenModel apply(RidingCodeAuthBasicRsp q) throws Exception {
                        // A missing token or any non-"9999" code stops here with the server
                        // message.
                        if (!StringUtils.equals(q.errCode, "9999") || TextUtils.isEmpty(q.access_token)) {
                            throw new Exception(q.errMsg);
                        }
                        return buildBusGenModel(q);
                    }

                    private BusGenModel buildBusGenModel(RidingCodeAuthBasicRsp ridingCodeAuthBasicRsp) {
                        accessToken = ridingCodeAuthBasicRsp.access_token;


                        BusGenModel busGenModel = new BusGenModel();
                        busGenModel.setAppKey("");
                        busGenModel.setThirdPartyApp(true);
                        busGenModel.setOpenAuthLogin(true);
                        busGenModel.setAuthToken(accessToken);
                        busGenModel.setAlipayUserId(alipayUserId);

                        // New credentials are saved under the Nj keys before the gen action runs.
                        AppUserInfoUitl.getInstance().saveAlipayAccesTokenNanJing(accessToken);
                        AppUserInfoUitl.getInstance().saveAlipayUserIdNanJing(alipayUserId);
                        busGenModel.setCardType(njCardType);

                        if (view != null) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                if (view != null) {
                                    view.setStepOneDone(true);
                                }
                            });
                        }

                        return busGenModel;
                    }
                })
                .map(new Function<BusGenModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusGenModel q) throws Exception {
                        return startGenAction(q);
                    }

                    private OperationResult startGenAction(BusGenModel busGenModel) {
                        return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                    }
                })
                .map(new Function<OperationResult, String>() {
                    @Override
                    public String apply(OperationResult q) throws Exception {
                        return toGenCode(q);
                    }

                    private String toGenCode(OperationResult operationResult) {


                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                operationResult.getCodeValue() + operationResult.getCodeMemo(),
                                "NanJing");

                        // As in authorizeHz, only 7001 continues; every other gen result becomes
                        // "5002" and a retry through retryNjOpen.
                        if (operationResult.getCode().getValue().equals("bus_gen_code_7001")) {
                            return "7001";
                        }
                        return "";
                    }
                })
                .map(new Function<String, BusReceiveCardModel>() {
                    @Override
                    public BusReceiveCardModel apply(String q) throws Exception {
                        return toReceiveCardModel(q);
                    }

                    private BusReceiveCardModel toReceiveCardModel(String genCodeResult) throws Exception {
                        if (StringUtils.equals(genCodeResult, "7001")) {
                            BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                            busReceiveCardModel.setAppKey("");
                            busReceiveCardModel.setThirdPartyApp(true);
                            busReceiveCardModel.setOpenAuthLogin(true);
                            busReceiveCardModel.setAuthToken(accessToken);
                            busReceiveCardModel.setAlipayUserId(alipayUserId);
                            busReceiveCardModel.setCardType(njCardType);
                            return busReceiveCardModel;
                        }
                        throw new Exception("5002");
                    }
                })
                .map(new Function<BusReceiveCardModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusReceiveCardModel q) throws Exception {
                        return startReceiveCardAction(q);
                    }

                    private OperationResult startReceiveCardAction(BusReceiveCardModel busReceiveCardModel) {
                        return InsideOperationService.getInstance().startAction(view.context(), busReceiveCardModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperationResult value) {
                        handleReceiveResult(value);
                    }

                    private void handleReceiveResult(OperationResult receiveResult) {


                        // Unlike the authorizeHz observer, this one records the receive-card
                        // outcome under the "NanJing" label.
                        BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                                receiveResult.getCodeValue() + receiveResult.getCodeMemo(),
                                "NanJing");

                        if (view != null) {
                            if (StringUtils.equals(receiveResult.getCode().getValue(), "bus_receivecard_9000")) {
                                Log.e("TicketPresenter", "领卡成功");
                            } else if (receiveResult.getCode().getValue().equals("bus_receivecard_5000")) {
                                if (view != null) {
                                    view.showPayError(receiveResult.getCodeMemo());
                                }
                            } else {
                                view.showMsg(receiveResult.getCode().getMemo());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (view != null) {
                            // Only "5002" retries; every other message is shown.
                            if (StringUtils.equals(e.getMessage(), "5002")) {
                                retryNjOpen();
                            } else {
                                view.showMsg(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Mirrors retryHzOpen for Nj: it is guarded by canOpen, requires cityCode to equal the Nj code
     * and both credentials to be present, and opens the first card number from a bus_gen_code_9000
     * result.
     */
    public void retryNjOpen() {

        if (!canOpen) {
            return;
        }

        view.showLoading();


        // A mismatched city or missing credentials only hides loading.
        if (!StringUtils.equals(cityCode, "" + CityCode.CityCodeNj.getCityCode())) {
            view.hideLoading();
            return;
        } else if (TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(accessToken)) {
            view.hideLoading();
            return;
        }

        Observable
                .create(new ObservableOnSubscribe<BusGenModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<BusGenModel> e) throws Exception {

                        BusGenModel busGenModel = new BusGenModel();
                        busGenModel.setAppKey("");
                        busGenModel.setThirdPartyApp(true);
                        busGenModel.setOpenAuthLogin(true);
                        busGenModel.setAuthToken(accessToken);
                        busGenModel.setAlipayUserId(alipayUserId);
                        busGenModel.setCardType(njCardType);

                        e.onNext(busGenModel);

                    }
                })
                .map(new Function<BusGenModel, OperationResult>() {
                    @Override
                    public OperationResult apply(BusGenModel q) throws Exception {
                        return startNjAction(q);
                    }

                    private OperationResult startNjAction(BusGenModel busGenModel) {
                        // The guard is cleared on the io thread just before the SDK gen call.
                        canOpen = false;
                        return InsideOperationService.getInstance().startAction(view.context(), busGenModel);
                    }
                })
                .map(new Function<OperationResult, String>() {
                    @Override
                    public String apply(OperationResult q) throws Exception {
                        return toNjCardNo(q);
                    }

                    private String toNjCardNo(OperationResult result) throws Exception {

                        // Restored before validation, so a rejected result still allows later
                        // retries.
                        canOpen = true;

                        // Only bus_gen_code_9000 with a non-empty result continues; otherwise its
                        // memo becomes the error message.
                        if (result == null || !StringUtils.equals("bus_gen_code_9000", result.getCodeValue()) || TextUtils.isEmpty(result.getResult())) {
                            throw new Exception(result.getCode().getMemo());
                        }

                        HZQrModel resultModel = JsonUtil.jsonToObject(result.getResult(), HZQrModel.class);
                        if (resultModel != null) {

                            HZQrModel.CardDetailBean cardDetail = resultModel.getCardDetail();
                            List<HZQrModel.CardDetailBean.CardModelsBean> cardModels = cardDetail.getCardModels();
                            if (cardModels != null && cardModels.size() > 0) {
                                // The first card model supplies the number; an empty or missing
                                // list ends with a message-less error.
                                HZQrModel.CardDetailBean.CardModelsBean cardModel = cardModels.get(0);
                                return cardModel.getCardNo();
                            }

                        }

                        throw new Exception();
                    }
                })
                .flatMap(new Function<String, ObservableSource<commonRes>>() {
                    @Override
                    public Observable<commonRes> apply(String q) throws Exception {
                        return queryCardOpen(q);
                    }

                    private Observable<commonRes> queryCardOpen(String cardNo) {
                        // Sends the Nj city code and "cardNo&userId" to the open-card request.
                        return service.observeOpenCard(cityCode, cardNo + "&" + alipayUserId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this.view) {
                    @Override
                    protected void onSuccess(BaseResponse q) {
                        handleResponse((commonRes) q);
                    }

                    private void handleResponse(commonRes result) {
                        if (view != null) {
                            view.hideLoading();
                            // errCode "9999" shows success; any other code shows the server
                            // message after loading is hidden.
                            if (StringUtils.equals(result.errCode, "9999")) {
                                view.showPaySuccess();
                            } else {
                                view.showMsg(result.errMsg);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        if (view != null) {
                            view.hideLoading();
                            view.showMsg(errMsg);
                        }

                    }
                });

    }


    // 免密 ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    void loadCreditAuthLink(String travelCode) {

        // Sets up the account, then fetches travel types for travelCode and passes the CREDIT
        // entry's auth link to openAlipayCreditAuth. Both server steps and the link lookup run on
        // an io thread, and the view is updated on the main thread.
        this.view.showLoading();

        service.observeSetUpAccount()
                .flatMap(new Function<commonRes, ObservableSource<TravelTypeRes>>() {
                    @Override
                    public ObservableSource<TravelTypeRes> apply(commonRes q) throws Exception {
                        return checkTravelTypes(q);
                    }

                    private ObservableSource<TravelTypeRes> checkTravelTypes(commonRes setupRes) throws Exception {

                        // Setup counts as usable for errCode "9999" or "3501"; any other code
                        // stops the chain with the setup message, which onError shows.
                        if (TextUtils.equals("9999", setupRes.errCode) || TextUtils.equals("3501", setupRes.errCode)) {
                            return service.observeTravelTypes(travelCode);
                        } else {
                            throw new Exception(setupRes.getErrMsg());
                        }

                    }
                })
                .map(new Function<TravelTypeRes, String>() {
                    @Override
                    public String apply(TravelTypeRes q) throws Exception {
                        return findCreditLink(q);
                    }

                    private String findCreditLink(TravelTypeRes typeRes) throws Exception {

                        // The travel-type list is read only after errCode "9999"; any other code
                        // shows its message instead.
                        if (!StringUtils.equals(typeRes.errCode, "9999")) {
                            throw new Exception(typeRes.getErrMsg());
                        }

                        // The first entry coded "CREDIT" supplies the link; if none is found, an
                        // empty string is passed to openAlipayCreditAuth().
                        for (TravelTypeModel model : typeRes.travelTypeList) {
                            if (TextUtils.equals("CREDIT", model.code)) {
                                return model.creditAuthLink;
                            }
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        showCreditLink(value);
                    }

                    private void showCreditLink(String link) {
                        if (view != null) {
                            // Loading is hidden before the link is handed to the view, including
                            // when the link is an empty string.
                            view.hideLoading();

                            view.openAlipayCreditAuth(link);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either request, or from the link lookup, hide loading and
                        // show the exception message.
                        if (view != null) {
                            view.hideLoading();
                            view.showMsg(e.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
