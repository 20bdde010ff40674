/*
 * Shows the result screen after a payment. The paid amount arrives as a parcelable Amounts extra,
 * is printed with a coin unit, and its pledge flag is posted on the default EventBus for any
 * subscriber to use. The title-bar button closes the screen, and the ride button opens the main
 * screen on a chosen tab.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果页
 */
public class PaySuccessAct extends BaseActivity {


    private Amounts amounts;
    @BindView(R.id.img_pay_status)
    ImageView mImgPayStatus;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_got_to_ride)
    TextView mTvGotToRide;

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {

        setActivityTitle(getString(R.string.wallet_my_title));

        setActivityRight(getString(R.string.pay_finish), view -> finish());

    }

    @Override
    public BasePresenter setPresenter() {
        // Returns null, so this screen runs without a presenter, which fits the empty initInjector
        // above.
        return null;
    }

    @Override
    public void initView() {
        mTvGotToRide.setOnClickListener(v -> {

            Intent intent = new Intent(PaySuccessAct.this, MainActivity.class);
            // Tab index 2 is sent under the key "tabIndex" for MainActivity to read; this screen
            // is not finished here, so it stays on the back stack.
            intent.putExtra("tabIndex", 2);
            startActivity(intent);
        });

    }

    @Override
    public void initData() {
        amounts = (Amounts) IntentNavigator.getParcelableExtra(this);

        // Without the extra, the amount text keeps its layout value and no event is posted.
        if (amounts != null) {

            mTvPayMoney.setText(amounts.amount + getString(R.string.chain_coin_unit));

            // isCashPledge is posted only after a successful read, so subscribers see one
            // VisibilityEvent each time initData finds an extra.
            EventBus.getDefault().post(new EventModels.VisibilityEvent(amounts.isCashPledge));
        }

    }
}
