/*
 * Screen for buying a day ticket. It shows the name and description from the request passed in the
 * Intent and sends that same request to the repository when Pay is tapped. If the order response
 * carries an order string, it runs the payment SDK and, on status "9000", swaps the buy layout for
 * the success layout. It uses MetroRepository directly rather than a presenter, so setPresenter
 * returns null and the repository is created in initData.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buy;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.output.DayTicketBuyRsp;
import com.app.shanghai.metro.utils.ServiceErrorHandel;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

public class DayTicketBuyActivity extends BaseActivity {

    /**
     * Despite its name, this field holds the repository itself. It is created in initData and used
     * both for the order and for the payment.
     */
    private MetroRepository presenter;
    /**
     * Read from the launching Intent in initView. It is both shown on screen and sent unchanged as
     * the order request.
     */
    private DayticketBuyPostReq ticketRequest;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.lay_buy)
    LinearLayout layBuy;

    @BindView(R.id.lay_success)
    LinearLayout laySuccess;

    @Override
    public int getContentLayout() {
        return R.layout.activity_day_ticket_buy;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.title_day_ticket_buy));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The cast expects the launcher to have put a DayticketBuyPostReq as the serializable
        // extra. Any other type throws a ClassCastException.
        ticketRequest =  (DayticketBuyPostReq)IntentNavigator.getSerializableExtra(this);
        tvName.setText(ticketRequest.name);
        tvAmount.setText(ticketRequest.depict);

    }

    @Override
    public void initData() {
        presenter = new MetroRepository(this);
    }

    @OnClick({R.id.btn_pay, R.id.btn_service})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                submitOrder();
                break;
            case R.id.btn_service:
                IntentNavigator.openCardPackage(this);
                break;
        }
    }

    public void submitOrder() {
        presenter.buyDayTicket(ticketRequest, new TokenAwareObserver<DayTicketBuyRsp>() {

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }

            @Override
            protected void onSuccess(DayTicketBuyRsp response) {
                // Payment starts only when errCode is "9999" and orderStr is non-empty. Any other
                // response leaves the screen as it is.
                if (StringUtils.equals(response.errCode ,"9999") && !TextUtils.isEmpty(response.orderStr)) {
                    PayTask alipay = new PayTask(DayTicketBuyActivity.this);
                    startAlipay(alipay, response.orderStr);
                }
            }
        });
    }

    void startAlipay(final PayTask alipay, String order) {
        // The loading indicator shown here is hidden again in handlePayResult or in onError.
        showLoading();
        // doPay receives the PayTask and the order string, and its result map is delivered to
        // onNext on this subscriber.
        presenter.doPay(alipay, order, (DisposableSubscriber) new DisposableSubscriber<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                handlePayResult(map);
            }

            public void handlePayResult(Map<String, String> payResult) {
                hideLoading();
                // The result can arrive after the activity has been destroyed, so views are only
                // touched while isDestory returns false.
                if (!isDestory()) {
                    PayResult alipayResult = new PayResult(payResult);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = alipayResult.getResultStatus();
                    // 根据error code判断支付结果，未真正验证签名，建议后台验签后更新本地订单
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On status "9000" the buy layout is hidden, the success layout is shown
                        // and the title changes. Every other status only shows a failure message.
                        layBuy.setVisibility(View.GONE);
                        laySuccess.setVisibility(View.VISIBLE);
                        setActivityTitle(getString(R.string.order_pay_success));
                    } else {
                        showMsg(getString(R.string.order_pay_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // ServiceErrorHandel.dealError turns the throwable into the text shown to the
                // user.
                if (!isDestory()) {
                    hideLoading();
                    showMsg(ServiceErrorHandel.dealError(t));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
