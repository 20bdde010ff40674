/*
 * Runs the payment-type screens against MetroRepository. Most methods show a loading indicator,
 * send a repository request and map the reply onto view calls, and most handlers treat errCode
 * "9999" as success; account setup also accepts "3501". Every callback checks view for null first,
 * so replies that arrive while view is null are dropped. The order and pay steps meet only through
 * the view: createRechargeOrder delivers an order string to showOrder, payWithSdk takes such a
 * string, and a "9000" PayTask result reaches showPayResult as the PayResult type that
 * submitPayResult accepts. Two flags, isSubmitting and isRequesting, throttle activateMetropay and
 * refreshSwitchState.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.ServiceErrorHandel;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.Map;

public class PayTypePresenterImpl extends PayTypeContract.PayTypePresenter {
    private MetroRepository apiService;

    /**
     * Built by PayTypePresenterImplFactory with the repository from its provider; every request in
     * this class goes through it.
     */
    PayTypePresenterImpl(MetroRepository apiService) {
        this.apiService = apiService;
    }

    // Sets up the account first, then looks up the credit authorization link
    void loadCreditAuthLink(String orderId) {
        // Loading is hidden in both onNext and onError, so a finished or failed chain clears it
        // whenever the view is still attached.
        view.showLoading();
        // Account setup and the travel-type lookup run on an io thread, and results are delivered
        // on the main thread.
        apiService.observeSetUpAccount()
                .flatMap(new Function<commonRes, ObservableSource<TravelTypeRes>>() {
                    @Override
                    public ObservableSource<TravelTypeRes> apply(commonRes setUpAccountResponse) throws Exception {
                        Observable<TravelTypeRes> response;
                        // Setup codes "9999" and "3501" both continue to the travel-type lookup;
                        // any other code throws, and its errMsg reaches onError as the message
                        // shown.
                        if (TextUtils.equals("9999", setUpAccountResponse.errCode)) {
                            response = apiService.observeTravelTypes(orderId);
                        } else if (TextUtils.equals("3501", setUpAccountResponse.errCode)) {
                            response = apiService.observeTravelTypes(orderId);
                        } else {
                            throw new Exception(setUpAccountResponse.getErrMsg());
                        }
                        return response;
                    }
                })
                .map(new Function<TravelTypeRes, String>() {
                    @Override
                    public String apply(TravelTypeRes travelTypeRes) throws Exception {
                        String authLink = "";
                        // Picks the first travel type whose code is "CREDIT". If none matches, the
                        // initial empty string is passed on, so showCreditAuthLink receives ""
                        // rather than an error.
                        if (StringUtils.equals(travelTypeRes.errCode, "9999")) {
                            List<TravelTypeModel> travelTypes = travelTypeRes.travelTypeList;
                            // Any exception in this loop, such as one from a null travelTypeList,
                            // also ends in onError.
                            for (TravelTypeModel travelType : travelTypes) {
                                if (TextUtils.equals("CREDIT", travelType.code)) {
                                    authLink = travelType.creditAuthLink;
                                    break;
                                }
                            }
                        } else {
                            // A lookup other than "9999" throws as well, so both stages share the
                            // same onError path.
                            throw new Exception(travelTypeRes.getErrMsg());
                        }
                        return authLink;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String authLink) {
                        if (view == null)
                            return;
                        view.hideLoading();
                        view.showCreditAuthLink(authLink);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null)
                            return;
                        view.hideLoading();
                        view.showMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    void loadAmountsList() {
        view.showLoading();
        addDisposable(apiService.getConfigAmounts("first", new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((AmountsListRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.hideLoading();
                view.showErrorWithCode(code, message);
            }

            public void handleResponse(AmountsListRes amountsListRes) {
                if (view == null)
                    return;
                view.hideLoading();
                // Both transport failures and replies other than "9999" go to showErrorWithCode
                // and keep the code with the message, unlike the other loaders, which use onError
                // or showMsg.
                if (TextUtils.equals("9999", amountsListRes.errCode)) {
                    view.showAmounts(amountsListRes);
                } else
                    view.showErrorWithCode(amountsListRes.errCode, amountsListRes.errMsg);
            }
        }));
    }

    @Override
    void loadMetropayTypes() {
        view.showLoading();
        addDisposable(apiService.getMetroPayTypes(new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((MetropayTypeRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.hideLoading();
                // Transport failures go to onError, while a reply other than "9999" goes to
                // showMsg; both hide loading first.
                view.onError(message);
            }

            public void handleResponse(MetropayTypeRes metropayTypeRes) {
                if (view == null)
                    return;
                view.hideLoading();
                if (TextUtils.equals("9999", metropayTypeRes.errCode))
                    view.showMetropayTypes(metropayTypeRes);
                else
                    view.showMsg(metropayTypeRes.errMsg);
            }
        }));
    }


    void loadMetropayTypesById(String orderId){
        view.showLoading();
        // Handles replies exactly as loadMetropayTypes does, but fetches the list for one order
        // through getPaymentList with a BaseObserver built on the view.
        apiService.getPaymentList(orderId, new BaseObserver(view) {
            @Override
            public void onSuccess(BaseResponse response) {
               handleResponse((MetropayTypeRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.hideLoading();
                view.onError(message);
            }

            public void handleResponse(MetropayTypeRes response) {
                if (view == null)
                    return;
                view.hideLoading();
                if (TextUtils.equals("9999", response.errCode))
                    view.showMetropayTypes(response);
                else
                    view.showMsg(response.errMsg);
            }
        });
    }

    @Override
    void loadTravelTypes(String orderId) {
        view.showLoading();
        // Same reply routing as loadMetropayTypes, for the travel types of one order.
        addDisposable(apiService.getTravelTypes(orderId, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((TravelTypeRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.hideLoading();
                view.onError(message);
            }

            public void handleResponse(TravelTypeRes travelTypeRes) {
                if (view == null)
                    return;
                view.hideLoading();
                if (TextUtils.equals("9999", travelTypeRes.errCode))
                    view.showTravelTypes(travelTypeRes);
                else
                    view.showMsg(travelTypeRes.errMsg);
            }
        }));
    }

    @Override
    void checkOpenStatus() {
        view.showLoading();
        addDisposable(apiService.setUpAccount(new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.hideLoading();
                view.onError(message);
            }

            public void handleResponse(commonRes commonRes) {
                if (view == null)
                    return;
                view.hideLoading();
                // Codes "9999" and "3501" both count as activated, matching the setup check in
                // loadCreditAuthLink; any other code shows errMsg.
                if (TextUtils.equals("9999", commonRes.errCode)) {
                    view.onActivated();
                } else if (TextUtils.equals("3501", commonRes.errCode)) {
                    view.onActivated();
                } else {
                    view.showMsg(commonRes.errMsg);
                }
            }
        }));
    }

    public void registerUnionMetropay(String orderId) {
        // The request kind is fixed to "register"; only the order id varies.
        GetUnionMetroPayAccessUrl data = new GetUnionMetroPayAccessUrl("register", orderId);
        view.showLoading();
        // Loading is shown before the request and hidden in every callback that finds the view
        // attached.
        addDisposable(apiService.getUnionPayAccessUrl(data, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((UnionMetropayAccessUrlRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.hideLoading();
                view.onError(message);
            }

            public void handleResponse(UnionMetropayAccessUrlRes unionMetropayAccessUrlRes) {
                if (view == null)
                    return;
                view.hideLoading();
                if (TextUtils.equals("9999", unionMetropayAccessUrlRes.errCode)) {
                    view.openUnionPage(unionMetropayAccessUrlRes.unionPageUrl);
                } else {
                    view.showMsg(unionMetropayAccessUrlRes.errMsg);
                }
            }
        }));
    }

    @Override
    void createRechargeOrder(String configId) {
        // The trade model uses fixed channel and type codes with only the amount config id varying.
        TMetroPayTradeInfoModel tradeInfo = new TMetroPayTradeInfoModel("ALPY", "PLED_RECHAR", "METRO_PAY", "", "", "", "", configId);

        // No loading indicator is shown for order creation, so neither callback hides one.
        addDisposable(apiService.createTrade(tradeInfo, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((MetroTradeCreateRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.onError(message);
            }

            public void handleResponse(MetroTradeCreateRes metroTradeCreateRes) {
                if (view == null)
                    return;
                if (TextUtils.equals("9999", metroTradeCreateRes.errCode)) {
                    view.showOrder(metroTradeCreateRes.orderStr);
                } else {
                    view.showMsg(metroTradeCreateRes.errMsg);
                }
            }
        }));
    }

    @Override
    void payWithSdk(PayTask alipay, String orderInfo) {
        // The SDK result arrives as a raw Map and is wrapped in PayResult to read its status.
        addDisposable(apiService.doPay(alipay, orderInfo, new DisposableSubscriber() {

            @Override
            public void onNext(Object result) {
                handleResult((Map) result);
            }

            @Override
            public void onError(Throwable t) {
                if (view == null)
                    return;
                view.hideLoading();
                view.showMsg(ServiceErrorHandel.dealError(t));
            }

            @Override
            public void onComplete() {
            }

            public void handleResult(Map result) {
                if (view == null)
                    return;
                // hideLoading runs even though this method shows no loading itself, so any
                // indicator already showing is cleared.
                view.hideLoading();
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" goes to showPayResult; any other status, or a null one, shows
                // the pay_ticket_fail string.
                if (TextUtils.equals(resultStatus, "9000"))
                    view.showPayResult(payResult);
                else
                    view.showMsg(view.context().getString(R.string.pay_ticket_fail));
            }
        }));
    }

    @Override
    void submitPayResult(PayResult payResult) {
        addDisposable(apiService.submitTradeResult(payResult, new ContextSubscriber(view.context()) {

            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.onError(message);
            }

            // A successful reply changes nothing on screen, whatever its errCode; only transport
            // failures reach the view through onError.
            public void handleResponse(commonRes commonRes) {
                if (view == null)
                    return;
            }
        }));
    }

    /**
     * Set by an accepted activateMetropay call and cleared by a Handler post one second later,
     * whether or not the request has finished.
     */
    private boolean isSubmitting;

    @Override
    synchronized void activateMetropay() {
        // Ignores repeated calls for one second
        if (!isSubmitting) {
            // Because the method is synchronized, checking and setting isSubmitting happen as one
            // step for concurrent callers.
            isSubmitting = true;
            // On a non-"9999" response the loading indicator is hidden and the message is shown.
            view.showLoading();
            addDisposable(apiService.queryAlipayCreditSignResult(new ContextSubscriber(view.context()) {
                @Override
                public void onSuccess(BaseResponse response) {
                    handleResponse((commonRes) response);
                }

                @Override
                protected void onFailure(String code, String message) {
                    if (view == null)
                        return;
                    // A transport failure only hides the loading indicator; no message is shown.
                    view.hideLoading();
                }

                public void handleResponse(commonRes response) {
                    if (view == null)
                        return;
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.showSuccess();
                        view.hideLoading();
                    } else {
                        view.hideLoading();
                        view.showMsg(response.errMsg);
                    }
                }
            }));
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread. For example, calls at 0 ms and 400 ms
            // send one request, and a call at 1200 ms sends another even if the first is still
            // pending.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isSubmitting = false;
                }
            }, 1000);
        }
    }

    @Override
    void refreshUserInfo(String action) {
        // Loading is hidden on both failure and reply, whichever arrives.
        view.showLoading();
        addDisposable(apiService.postGetUserInfo(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((GetUserInfoRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.onError(message);
                view.hideLoading();
            }

            protected void handleResponse(GetUserInfoRes response) {
                if (view == null)
                    return;
                view.hideLoading();
                // Every reply reaching here is cached whatever its errCode, and showHelp is then
                // set on the cached user info.
                AppUserInfoUitl.getInstance().saveUserInfo(response);
                AppUserInfoUitl.getInstance().getUserInfo().setShowHelp(true);
                // When isOpenMetropay is "1" with type "unionmetropay" or "wechatmetropay", an
                // empty action shows showRealNameState(false) and a non-empty action navigates to
                // certification. Otherwise an empty action does nothing and a non-empty one
                // navigates. For example, isOpenMetropay "0" with action "x" navigates, while "0"
                // with an empty action only hides loading.
                if ("1".equals(response.isOpenMetropay)
                        && ("unionmetropay".equals(response.metropayType) || "wechatmetropay".equals(response.metropayType))) {
                    if (TextUtils.isEmpty(action))
                        view.showRealNameState(false);
                    else
                        view.navigateToCertification();
                } else {
                    if (!TextUtils.isEmpty(action))
                        view.navigateToCertification();
                }
            }
        }));
    }

    @Override
    void refreshSwitchState() {
        // Ignores repeated calls for one second
        if (!isRequesting) {
            // isRequesting is separate from isSubmitting, so this throttle and the one in
            // activateMetropay never block each other.
            isRequesting = true;
            addDisposable(apiService.activateAlipayMetropayAccount(new ContextSubscriber(view.context()) {
                @Override
                protected void onSuccess(BaseResponse response) {
                    handleResponse((commonRes) response);
                }

                @Override
                protected void onFailure(String code, String message) {
                    if (view == null)
                        return;
                    view.onError(message);
                }

                protected void handleResponse(commonRes response) {
                    if (view == null)
                        return;
                    // Only "9999" turns the switch on and any other code reports it off; a
                    // transport failure leaves the switch state untouched and shows the error.
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.showSwitchState(true);
                    } else {
                        view.showSwitchState(false);
                    }
                }
            }));
            // Cleared one second after the request is sent, through a Handler on the calling
            // thread's Looper, as in activateMetropay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRequesting = false;
                }
            }, 1000);
        }
    }

    /**
     * Throttle flag for refreshSwitchState; it stays true from an accepted call until its
     * one-second reset runs.
     */
    private boolean isRequesting;
}
