/*
 * Pairs the recharge screen's view callbacks with the presenter's steps. The presenter loads the
 * payment methods and amounts, creates a trade for the chosen amount, launches payment with the
 * order string and submits the result. Each step reports back through the matching view method,
 * and showPayments receives the payment-method list.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.PaymentListRes;

public interface BalanceRechargeContract {
    interface RechargeView extends BaseView {
        void showPayments(PaymentListRes res);


        // 金额列表
        void showAmounts(AmountsListRes res);

        // 订单已创建, 待支付
        void onTradeCreated(MetroTradeCreateRes res);

        void onPayResult(PayResult payResult);
    }

    abstract class RechargePresenter extends BasePresenter<RechargeView> {
        // 支付方式
        abstract void loadPaymentList();

        // 金额列表
        abstract void loadAmounts();

        // 生成订单
        abstract void createTrade(String configId);

        // 支付调起
        abstract void pay(PayTask alipay, String orderInfo);

        // 提交支付结果
        abstract void submitPayResult(PayResult payResult);
    }
}
