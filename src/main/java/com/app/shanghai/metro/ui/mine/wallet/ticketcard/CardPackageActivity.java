/*
 * Shows how many of each special ticket type the user holds, and sends button taps to the ticket
 * purchase list or the ticket home screen. Injection fills the presenter, and setPresenter
 * attaches this view to it. Each onResume asks the presenter to reload the counts, and it answers
 * through showSpecialInfo or onError. The three TextViews are filled by the view-binding class, so
 * they can only be used between binding and unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.SpecialInfoRsp;

public class CardPackageActivity extends BaseActivity implements CardPackageContract.View{
    CardPackagePresenter presenter;

    @BindView(R.id.tv_dayStatus)
    TextView tvDayStatus;

    @BindView(R.id.tv_threeStatus)
    TextView tvThreeStatus;

    @BindView(R.id.tv_familyStatus)
    TextView tvFamilyStatus;

    @Override
    public int getContentLayout() {
        return R.layout.activity_card_package;
    }

    @Override
    public void initInjector() {
        // Fills the presenter field. setPresenter dereferences presenter, so this injection must
        // have happened before that call.
        getDataServiceComponent().visitCardPackage(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.nav_card_package));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts each time the screen comes back to the
        // foreground, not only on first launch.
        presenter.loadSpecialInfo();
    }

    /**
     * One handler serves three buttons. Each buy button passes its own fixed product code to the
     * list screen, and any id not listed does nothing.
     */
    @OnClick ({R.id.btn_buy_dayTime, R.id.btn_buy_threeTime, R.id.btn_cardCenter})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_dayTime:
                IntentNavigator.openCardPackageList(this, "SPE_TICKET_01");
                break;
            case R.id.btn_buy_threeTime:
                IntentNavigator.openCardPackageList(this, "SPE_TICKET_03");
                break;
            case R.id.btn_cardCenter:
                IntentNavigator.openHomeTicket(this);
                break;
        }
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void showSpecialInfo(SpecialInfoRsp specialInfoRsp) {
        // All three counts use the same format string, each filled with one field of the response.
        tvDayStatus.setText(String.format(getString(R.string.dayTime_status), specialInfoRsp.daily_ticket));
        tvThreeStatus.setText(String.format(getString(R.string.dayTime_status), specialInfoRsp.trible_daily_ticket));
        tvFamilyStatus.setText(String.format(getString(R.string.dayTime_status), specialInfoRsp.familyTicketCount));

    }
}
