/*
 * Shows one bought day ticket: its state, times, price, ride count and trip list, with refund and
 * activation actions. initView reads the DayTicketRecordModel from the intent, sets the usage tip
 * and button rows from its code and state, sizes the banner and builds the trip adapter. initData
 * asks the presenter for details using the record's code and recordId, and showDetail fills the
 * screen from the reply. Refund and activation go through confirmation dialogs to the presenter,
 * which may call close to end the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.DayTicketDetailFlowModel;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.TickCardStatus;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OneDayTicketsDetailActivity extends BaseActivity implements OneDayTicketsDetailContract.OneDayTicketsDetailView {
    @Inject
    OneDayTicketsDetailPresenter presenter;

    /**
     * The trip list adapter; only showDetail fills it, and only when the reply carries flows.
     */
    BaseQuickAdapter<DayTicketDetailFlowModel, BaseViewHolder> flowAdapter;

    @BindView(R.id.tv_one_day)
    TextView tv_one_day;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_ticket_info)
    TextView tv_ticket_info;

    @BindView(R.id.tv_ticket_info1)
    TextView tv_ticket_info1;

    @BindView(R.id.tv_ticket_info2)
    TextView tv_ticket_info2;

    @BindView(R.id.tv_ticket_info3)
    TextView tv_ticket_info3;

    @BindView(R.id.tv_total_prices)
    TextView tv_total_prices;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_riding_num)
    TextView tv_riding_num;

    @BindView(R.id.iv_bgc)
    ImageView ivBgc;

    @BindView(R.id.btn_use)
    Button btn_use;

    @BindView(R.id.ll_bottom_button)
    LinearLayout ll_bottom_button;

    @BindView(R.id.ll_retreat_and_activate)
    LinearLayout ll_retreat_and_activate;

    @BindView(R.id.btn_dishonour)
    Button btn_dishonour;

    @BindView(R.id.btn_activate)
    Button btn_activate;

    @BindView(R.id.tv_no_consumption)
    TextView tv_no_consumption;

    @BindView(R.id.recycler_consumption_detail)
    RecyclerView recycler_consumption_detail;

    @BindView(R.id.tv_use_tips)
    TextView tvUseTips;

    @BindView(R.id.tv_card_tips)
    TextView tv_card_tips;

    @BindView(R.id.tv_card_tag)
    TextView tv_card_tag;

    /**
     * Set once in initView from the intent extra. initData, the button handlers and both checks
     * read it, so initView must run before them.
     */
    private DayTicketRecordModel ticketRecord;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.transport_card));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_dayticket_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitOneDayTicketsDetail(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // The cast throws if the extra is not a DayTicketRecordModel.
        ticketRecord = (DayTicketRecordModel) IntentNavigator.getSerializableExtra(this);

        // Code "01" fills the tip template with "24"; every other code fills it with "72".
        if (StringUtils.equals(ticketRecord.code, "01")) {
            tvUseTips.setText(String.format(getString(R.string.day_ticket_start_tpl), "24"));
        } else {
            tvUseTips.setText(String.format(getString(R.string.day_ticket_start_tpl), "72"));
        }


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBgc.getLayoutParams();

        // Same sizing rule as the purchase screen: the screen width less 40dp, with the height at
        // width / 2.68, so a 960px width gives a 358px height.
        params.height = (int) ((ScreenUtils.getScreenWidth((Context) this)- DensityUtil2.dp2px(this,40)) / 2.68);
        params.width = ScreenUtils.getScreenWidth((Context) this)- DensityUtil2.dp2px(this,40);

        ivBgc.setLayoutParams(params);

        // The button rows follow the state in the intent record, not the later server reply, so
        // showDetail does not refresh them. A state that matches none of these four leaves the
        // layout's defaults.
        if (StringUtils.equals(ticketRecord.ticketState, TickCardStatus.ACTIVED.getStatus())) { // 可使用
            ll_bottom_button.setVisibility(View.VISIBLE);
            ll_retreat_and_activate.setVisibility(View.GONE);
            btn_use.setVisibility(View.VISIBLE);

        } else if(StringUtils.equals(ticketRecord.ticketState, TickCardStatus.SUSPENDING.getStatus())) { // 待激活
            ll_bottom_button.setVisibility(View.VISIBLE);
            ll_retreat_and_activate.setVisibility(View.VISIBLE);
            btn_use.setVisibility(View.GONE);

        } else if (StringUtils.equals(ticketRecord.ticketState, TickCardStatus.EXPIRED.getStatus())
                || StringUtils.equals(ticketRecord.ticketState, TickCardStatus.REFUNDED.getStatus())) { // 已过期、 已退票
            ll_bottom_button.setVisibility(View.GONE);
            ll_retreat_and_activate.setVisibility(View.GONE);
            btn_use.setVisibility(View.GONE);

        }

        flowAdapter = new BaseQuickAdapter<DayTicketDetailFlowModel, BaseViewHolder>(R.layout.consumption_details) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketDetailFlowModel item) {
                convertFlow(helper, item);
            }

            protected void convertFlow(BaseViewHolder helper, DayTicketDetailFlowModel item) {
                // orderAmount is divided by 100.0 and printed with two decimals after a minus
                // sign, so 350 shows as -3.50.
                helper.setText(R.id.tv_time_line, item.startStation + "-" + item.endStation)
                        .setText(R.id.tv_time, DateUtil2.formatMillis(item.outboundTime, "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.tv_transport_money, "-" + String.format("%.2f", BigDecimalUtils.divide(item.orderAmount, 100.0)));
            }
        };

        recycler_consumption_detail.setAdapter(flowAdapter);
        recycler_consumption_detail.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void initData() {
        presenter.loadDetail(ticketRecord.code, ticketRecord.recordId);
    }


    @OnClick({R.id.btn_dishonour, R.id.btn_activate})
    public void OnButtonClick(View view){
        switch (view.getId()) {
            case R.id.btn_dishonour:
                // The refund call sits on the dialog's cancel listener. That button is relabelled
                // charge_back and the sure button cancel_refund, so labels and listeners must be
                // changed together.
                MessageDialog backDialog = new MessageDialog(this, getString(R.string.warm_prompt), getString(R.string.charge_back_refund_hint), true, null);

                backDialog.setOnCancelListener(new MessageDialog.OnCancelListener() {
                    @Override
                    public void OnCancelClick() {
                        presenter.refundTicket(ticketRecord.recordId);
                    }
                }).showDialog().setCancelValue(getString(R.string.charge_back)).setSureValue(getString(R.string.cancel_refund));

                break;

            case R.id.btn_activate:
                // The && short-circuits: if rides were used, only that notice shows and the travel
                // check is skipped. Both checks must pass before the activation dialog appears.
                if (hasNoRidesUsed() && isClearToActivate()) {
                    // The message gets the card name and "24" for code "01" or "72" otherwise, the
                    // same rule as the tip text. Only the sure button calls activateTicket.
                    MessageDialog activateDialog = new MessageDialog(this, getString(R.string.warm_prompt), String.format(getString(R.string.day_ticket_ticket_activate), ticketRecord.cardName, StringUtils.equals(ticketRecord.code, "01") ? "24" : "72"), true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            presenter.activateTicket(ticketRecord.recordId);
                        }
                    });

                    activateDialog.showDialog().setCancelValue(getString(R.string.cancel_refund)).setSureValue(getString(R.string.activate));
                }

                break;
            default:
                break;
        }
    }

    /**
     * 是否使用过几次
     *
     * @return true:没有使用过   false:使用过
     */
    public boolean hasNoRidesUsed() {
        boolean dispose = false;

        // Any positive useSize blocks activation and shows a notice; zero or a negative count is
        // treated as unused.
        if (ticketRecord.useSize > 0) { // 使用过
            MessageDialog backOrder = new MessageDialog(this, getString(R.string.warm_prompt), getString(R.string.ticket_has_been_used), false, null);
            backOrder.show();

        } else {  // 没有使用过
            dispose = true;
        }

        return dispose;
    }

    /**
     * 判断当前是否不处于验码状态
     *
     * @return true：不处于验码状态  false:处于验码状态
     */
    public boolean isClearToActivate() {
        boolean clearToActivate = false;

        // When TravelRecordDao.isEntered reports true, a prompt shows and activation is refused.
        // The check runs at tap time, not when the screen loads.
        if (TravelRecordDao.isEntered(OneDayTicketsDetailActivity.this)) {
            MessageDialog prompt = new MessageDialog(this, getString(R.string.warm_prompt), getString(R.string.hint_tick_activate), false, null);
            prompt.showDialog().setSureValue(getString(R.string.iknow));
        } else {
            clearToActivate = true;
        }

        return clearToActivate;
    }

    /**
     * Part of the view contract; it lets the presenter end the screen.
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    public void showDetail(DayTicketDetailRsp info) {
        tv_one_day.setText(info.data.name);

        // The status text follows the server's ticketState. ACTIVED also reveals tv_ticket_info1
        // and REFUNDED reveals tv_ticket_info3, while an unknown state leaves the text unchanged.
        if (StringUtils.equals(info.data.ticketState, TickCardStatus.SUSPENDING.getStatus())) {
            tv_status.setText(getString(R.string.sale_tick_activate));
        } else if (StringUtils.equals(info.data.ticketState, TickCardStatus.ACTIVED.getStatus())) {  //已启用
            tv_status.setText(getString(R.string.sale_tick_usable));
            tv_ticket_info1.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals(info.data.ticketState, TickCardStatus.REFUNDED.getStatus())) {
            tv_status.setText(getString(R.string.sale_tick_refunded));
            tv_ticket_info3.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals(info.data.ticketState, TickCardStatus.EXPIRED.getStatus())) {
            tv_status.setText(getString(R.string.ticket_expired));
        }

        tv_price.setText(info.data.decipt);

        tv_card_tag.setText(info.data.accountToken);

        Glide.with(this).load(info.data.imgUrl).into(ivBgc);

        // A time of 0 means no value and shows "--" in the template; any other value is formatted
        // as yyyy-MM-dd HH:mm:ss. For example, refundTime 0 on an active ticket gives the refund
        // template with "--".
        tv_ticket_info.setText(info.data.createTime != 0 ? String.format(getString(R.string.buy_time_tpl), DateUtil2.formatMillis(info.data.createTime, "yyyy-MM-dd HH:mm:ss")) : String.format(getString(R.string.buy_time_tpl), "--"));
        tv_ticket_info1.setText(info.data.validityTimeStart != 0 ? String.format(getString(R.string.start_use_time_tpl), DateUtil2.formatMillis(info.data.validityTimeStart, "yyyy-MM-dd HH:mm:ss")) : String.format(getString(R.string.start_use_time_tpl), "--"));
        tv_ticket_info2.setText(info.data.validityTimeEnd != 0 ? String.format(getString(R.string.failure_time_tpl), DateUtil2.formatMillis(info.data.validityTimeEnd, "yyyy-MM-dd HH:mm:ss")) : String.format(getString(R.string.failure_time_tpl), "--"));
        tv_ticket_info3.setText(info.data.refundTime != 0 ? String.format(getString(R.string.back_ticket_time_tpl), DateUtil2.formatMillis(info.data.refundTime, "yyyy-MM-dd HH:mm:ss")) : String.format(getString(R.string.back_ticket_time_tpl), "--"));

        // totalAmount goes into money_yuan_tpl as it is, unlike the trip amounts, which are
        // divided by 100 first.
        tv_total_prices.setText(String.format(getString(R.string.money_yuan_tpl), info.data.totalAmount));
        tv_riding_num.setText(info.data.travelNum + "次");

        // On null or empty flows setNewData is not called, so the adapter keeps any earlier rows,
        // but the list is hidden behind tv_no_consumption.
        if (info.data.flows != null && info.data.flows.size() > 0) {
            flowAdapter.setNewData(info.data.flows);
            tv_no_consumption.setVisibility(View.GONE);
            recycler_consumption_detail.setVisibility(View.VISIBLE);
        } else {
            tv_no_consumption.setVisibility(View.VISIBLE);
            recycler_consumption_detail.setVisibility(View.GONE);
        }

    }
}
