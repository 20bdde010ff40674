/*
 * Runs the recharge flow's network and payment calls and reports each outcome to the attached
 * view. Every request is registered with addDisposable, and every callback that uses view checks
 * it for null first, so a missing view is skipped. Amount and trade replies count as successful
 * only when errCode is "9999". Payment counts only when the result status is "9000". The trade
 * reply feeds pay through the view's onTradeCreated, and a successful payment feeds
 * submitPayResult through onPayResult.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.library.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.ServiceErrorHandel;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

public class BalanceRechargePresenter extends BalanceRechargeContract.RechargePresenter {
    private final MetroRepository api;

    public BalanceRechargePresenter(MetroRepository api) {
        this.api = api;
    }

    @Override
    void loadPaymentList() {
        // No loading indicator is shown for this request, and onFailure does nothing, so a failed
        // load shows no message and adds no payment rows.
        addDisposable(this.api.getPaymentList(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handlePaymentList((PaymentListRes) response);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {

            }

            protected void handlePaymentList(PaymentListRes res) {
                if (view != null) {
                    view.showPayments(res);
                }
            }
        }));
    }

    @Override
    void loadAmounts() {
        // Both the failure path and handleAmounts call hideLoading, so every reply clears this
        // indicator.
        view.showLoading();
        addDisposable(this.api.getConfigAmounts("recharge", new ContextSubscriber(view.context()) {

            @Override
            protected void onSuccess(BaseResponse response) {
                handleAmounts((AmountsListRes) response);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }

            protected void handleAmounts(AmountsListRes res) {
                if (view != null) {
                    view.hideLoading();
                    // A reply that reaches onSuccess can still carry a different errCode, which is
                    // shown as an error instead. An errCode of "9999" with an empty list still
                    // reaches showAmounts, which then disables the pay button.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showAmounts(res);
                    } else {
                        view.onError(res.errMsg);
                    }
                }
            }
        }));
    }

    @Override
    void createTrade(String configId) {
        view.showLoading();
        // Every argument is fixed except the last, which is the selected amount's configId.
        TMetroPayTradeInfoModel tradeInfoModel =
                new TMetroPayTradeInfoModel("ALPY", "BALA_RECHAR", "METRO_PAY", "", "", "", "", configId);
        addDisposable(this.api.createTrade(tradeInfoModel, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleTradeCreated((MetroTradeCreateRes) response);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }

            protected void handleTradeCreated(MetroTradeCreateRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // 订单已创建, 待支付
                        view.onTradeCreated(res);
                    } else {
                        view.onError(res.errMsg);
                    }
                }
            }
        }));

    }

    @Override
    void pay(PayTask alipay, String orderInfo) {
        // The indicator stays up until onNext or onError hides it; onComplete does nothing.
        view.showLoading();

        addDisposable(api.doPay(alipay, orderInfo, (DisposableSubscriber) new DisposableSubscriber<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> trade_result) {
                handlePayResult(trade_result);
            }

            public void handlePayResult(Map<String, String> trade_result) {
                if (view != null) {
                    view.hideLoading();
                    // PayResult is built from the map that doPay emits. Any status other than
                    // "9000" shows the generic pay-fail message, and the screen stays open.
                    PayResult payResult = new PayResult(trade_result);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        view.onPayResult(payResult);
                    } else {
                        view.showMsg(view.context().getString(R.string.metro_pay_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.hideLoading();
                    // The Throwable is turned into display text by ServiceErrorHandel.dealError.
                    view.showMsg(ServiceErrorHandel.dealError(t));
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    void submitPayResult(PayResult payResult) {
        // Only failures reach the view. Successful replies go to handleCommonRes and
        // onCommonSuccess, whose bodies are empty.
        addDisposable(api.submitTradeResult(payResult, new ContextSubscriber(view.context()) {
            @Override
            public void handleResponse(BaseResponse response) {
                handleCommonRes((commonRes) response);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                onCommonSuccess((commonRes) response);
            }

            // Each emitted item is cast to commonRes and passed to handleCommonRes.
            @Override
            public void onNext(Object o) {
                handleCommonRes((commonRes) o);
            }

            @Override
            protected void onFailure(String code, String errorMsg) {
                if (view != null) {
                    view.onError(errorMsg);
                }
            }

            public void handleCommonRes(commonRes response) {

            }

            protected void onCommonSuccess(commonRes response) {

            }
        }));
    }
}
