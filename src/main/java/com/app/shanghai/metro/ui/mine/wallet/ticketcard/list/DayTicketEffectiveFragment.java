/*
 * Shows the effective day tickets of one ticket type in two lists: tickets waiting for activation
 * and tickets that can be used, with a shared empty state when both lists are empty. The ticket
 * code comes in through newInstance, is restored from the arguments, and is sent to the presenter
 * each time the fragment's visibility changes. The presenter answers through showRecords or
 * onError. Taps on list buttons open the one-day ticket detail screen for the tapped record, and
 * the buy links open the day ticket detail for the ticket code.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DayTicketEffectiveFragment extends BaseFragment implements DayTicketContract.DayTicketListView {

    @BindView(R.id.recy_can_use)
    RecyclerView recyCanUse;//可使用
    @BindView(R.id.recy_no_active)
    RecyclerView recyNoActive;//未激活列表
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;//订单为空
    @BindView(R.id.lay_can_use)
    LinearLayout layCanUse;//可使用的项目布局
    @BindView(R.id.tv_active_tips)
    TextView tvActiveTips;//没有未激活的项目时，显示的提示
    @BindView(R.id.tv_can_use_tips)
    TextView tvCanUseTips;//没有可使用的项目时，显示的提示

    /**
     * Backs recyCanUse. Its size is also copied into a pending record when that record is tapped.
     */
    private BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder>
            canUseAdapter;//可使用
    private BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder>
            noActiveAdapter;//未激活

    /**
     * Filled by the injection in initBeforeLayout. createPresenter dereferences it, so injection
     * must happen first.
     */
    @Inject
    DayTicketInvalidPresenter presenter;

    /**
     * Set by newInstance, restored from the arguments by handleArguments, and passed on by the
     * click handlers and by loading.
     */
    private String ticketCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_ticket_effective;
    }

    public static DayTicketEffectiveFragment newInstance( String ticketCode) {
        DayTicketEffectiveFragment fragment = new DayTicketEffectiveFragment();
        fragment.ticketCode = ticketCode;
        Bundle args = new Bundle();
        // The field is set directly for immediate use, while the copy in the arguments survives
        // the system recreating the fragment.
        args.putString("ticketCode", ticketCode);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitDayTicketEffective(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // A bundle without the key leaves ticketCode null.
            ticketCode = arguments.getString("ticketCode");
        }
    }

    @Override
    public void initViews(View view) {
        // Both adapters use the same item layout and sizing. This one shows the validity end and
        // makes only the recover-use button clickable, while the pending adapter below shows the
        // creation time and adds the activate button.
        canUseAdapter = new BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder>(R.layout.item_day_ticket_effective_list) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketRecordModel item) {
                //宽高自适应
                ImageView iv = helper.getView(R.id.iv_bgc);
                // The cast requires iv's parent in the item layout to be a ConstraintLayout.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                // The image spans the screen width minus 40dp, and its height is that width
                // divided by 2.68 plus 10dp. For example, with a screen width of 1080 and dp2px
                // giving 120 for 40dp and 30 for 10dp, the width is 960 and the height is
                // (int)(960 / 2.68) + 30 = 358 + 30 = 388.
                lp.height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 40.0F)) / 2.68) + DensityUtil2.dp2px(mContext, 10.0F);
                lp.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 40.0F);

                iv.setLayoutParams(lp);
                // If the image url fails to load, the blue one-day ticket icon is shown instead.
                Glide.with(mContext)
                        .load(item.imgUrl)
                        .error(R.drawable.icon_one_day_ticket_blue)
                        .into(iv);

                // validityTimeEnd (milliseconds) is shown as "yyyy-MM-dd HH:mm:ss" in the %s-style
                // placeholder of the format string.
                helper.setText(R.id.tv_card_title, item.cardName)
                        .setText(R.id.tv_order_code, item.accountToken)
                        .setText(R.id.tv_ticket_tips, String.format(DayTicketEffectiveFragment.this.getString(R.string.card_package_available_period), DateUtil2.formatMillis(item.validityTimeEnd, "yyyy-MM-dd HH:mm:ss")))
                        .setText(R.id.tv_valid_way, DayTicketEffectiveFragment.this.getString(R.string.card_package_valid_for_a_self_use))
                        .setText(R.id.tv_ticket_status, DayTicketEffectiveFragment.this.getString(R.string.card_package_already_used))
                        .addOnClickListener(R.id.btn_recover_use);
            }
        };

        noActiveAdapter = new BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder>(R.layout.item_day_ticket_effective_list) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketRecordModel item) {
                //宽高自适应
                ImageView iv = helper.getView(R.id.iv_bgc);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                lp.height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 40.0F)) / 2.68) + DensityUtil2.dp2px(mContext, 10.0F);
                lp.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 40.0F);

                iv.setLayoutParams(lp);
                Glide.with(mContext)
                        .load(item.imgUrl)
                        .error(R.drawable.icon_one_day_ticket_blue)
                        .into(iv);

                // Pending tickets show the creation time in the same format where usable tickets
                // show the validity end, and they register both buttons for clicks.
                helper.setText(R.id.tv_card_title, item.cardName)
                        .setText(R.id.tv_order_code, item.accountToken)
                        .setText(R.id.tv_ticket_tips, String.format(DayTicketEffectiveFragment.this.getString(R.string.card_package_purchase), DateUtil2.formatMillis(item.createTime, "yyyy-MM-dd HH:mm:ss")))
                        .setText(R.id.tv_valid_way, DayTicketEffectiveFragment.this.getString(R.string.card_package_effective_from_the_first))
                        .setText(R.id.tv_ticket_status, DayTicketEffectiveFragment.this.getString(R.string.card_package_pending_activation))
                        .addOnClickListener(R.id.btn_ticket_activate)
                        .addOnClickListener(R.id.btn_recover_use);
            }
        };

        noActiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which showRecords replaces as a
                // whole.
                DayTicketRecordModel model = (DayTicketRecordModel) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.btn_ticket_activate:
                    case R.id.btn_recover_use:
                        // Both buttons open the same detail screen. Before that, the record gets
                        // the number of usable tickets now listed and this fragment's ticket code,
                        // which changes the object held in the adapter.
                        model.useSize = canUseAdapter.getData().size();
                        model.code = ticketCode;
                        IntentNavigator.openOneDayTicketsDetail(activity, model);
                        break;
                }
            }
        });

        canUseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DayTicketRecordModel model = (DayTicketRecordModel) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.btn_recover_use:
                        // Records from the usable list are passed on without useSize or code being
                        // set here.
                        IntentNavigator.openOneDayTicketsDetail(activity, model);
                        break;
                }
            }
        });

        recyCanUse.setAdapter(canUseAdapter);
        recyNoActive.setAdapter(noActiveAdapter);
        recyCanUse.setLayoutManager(new LinearLayoutManager(activity));
        recyNoActive.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Left empty; loading is started from onVisibilityChanged instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs for both true and false isVisible, so hiding the fragment also requests the records
        // for ticketCode.
        presenter.loadRecords(ticketCode,"",true);
    }

    @OnClick({R.id.tv_buy_now, R.id.tv_end_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_now: //立即购买
            case R.id.tv_end_buy:
                // Both buy links lead to the same screen for this ticket code.
                IntentNavigator.openDayTicketDetail(activity, this.ticketCode);
                break;
        }
    }

    @Override
    public void onError(String message) {
        // Errors are only shown as a message; the lists keep their previous data.
        this.showMsg(message);
    }

    /**
     * Called with the presenter's response. Both rsp.suspending and rsp.acticed must be non-null,
     * because each one's size is read before use.
     */
    @Override
    public void showRecords(DayTicketRecordListRsp rsp) {

        // Each list is replaced by the response. An empty list also shows the matching tip.
        if (rsp.suspending.size() > 0) {
            // A non-empty pending list also makes layCanUse visible.
            noActiveAdapter.setNewData(rsp.suspending);
            layCanUse.setVisibility(View.VISIBLE);
            tvActiveTips.setVisibility(View.GONE);
        } else {
            noActiveAdapter.setNewData(rsp.suspending);
            // Neither else branch hides layCanUse, so once shown it stays visible until the view
            // is recreated.
            tvActiveTips.setVisibility(View.VISIBLE);
        }

        if (rsp.acticed.size() > 0) {
            canUseAdapter.setNewData(rsp.acticed);
            layCanUse.setVisibility(View.VISIBLE);
            tvCanUseTips.setVisibility(View.GONE);
        } else {
            canUseAdapter.setNewData(rsp.acticed);
            tvCanUseTips.setVisibility(View.VISIBLE);
        }

        // layEmpty is shown only while both lists are empty.
        if (rsp.suspending.size() == 0 && rsp.acticed.size() == 0) {
            layEmpty.setVisibility(View.VISIBLE);
        } else {
            layEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing. In this fragment the only records request is the one in onVisibilityChanged.
     */
    @Override
    public void reloadRecords() {

    }


}
