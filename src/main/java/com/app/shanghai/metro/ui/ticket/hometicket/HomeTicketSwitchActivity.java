/*
 * Screen listing the user's family ride codes that are open and letting the user pick one as the
 * current code. The presenter is attached in setPresenter, and every onResume asks it to reload,
 * with results arriving in showFamilyAccounts. Rows are drawn by an inline adapter that asks the
 * presenter for each row's status and action text; tapping a row stores the chosen index and
 * nickname and returns to MainActivity. showNotify and the close callbacks all forward to the
 * confirmation screen with a FamilyNotifyModel.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class HomeTicketSwitchActivity extends BaseActivity implements HomeTicketSwitchContract.SwitchView {


    /**
     * Static handle to the live screen, set in initView and set back to null in onDestroy.
     */
    public static HomeTicketSwitchActivity instance;

    @BindView(R.id.recyList)
    RecyclerView recyList;
    @BindView(R.id.tvTips)
    TextView tvTips;

    private final static String stateOpen = HomeTickState.OPEN.getState();
    private final static String stateClose = HomeTickState.CLOSE.getState();
    private final static String stateInactive = HomeTickState.INACTIVE.getState();
    private final String subwayDir = "systemsubw";
    private final String subwayDirWithSeparator = "systemsubw" + File.separator;

    private BaseQuickAdapter<FamilyAccountModel, BaseViewHolder> adapter;

    /**
     * Package-private so HomeTicketSwitchActivity_MembersInjector can assign it; setPresenter
     * needs it set before it runs.
     */
    HomeTicketSwitchPresenterImpl presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_hometicket_switch;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitHomeTicketSwitch(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.home_tick_switch_title));
        setActivityRight(getString(R.string.home_tick_help), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openHomeTicket(HomeTicketSwitchActivity.this);
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is handed to the base class, so presenter
        // callbacks that use view have a target.
        presenter.attachView(this);
        return presenter;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the confirmation
        // screen or any other activity.
        presenter.loadOpenFamilies();
    }

    @Override
    public void initView() {
        this.instance = this;
        adapter = new BaseQuickAdapter<FamilyAccountModel, BaseViewHolder>(R.layout.item_hometicket_account) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, FamilyAccountModel familyAccountModel) {
                bindItem(baseViewHolder, familyAccountModel);
            }

            protected void bindItem(BaseViewHolder holder, FamilyAccountModel item) {
                // Index 0 is the account holder's own code: it gets its own background and label,
                // hides the name and edit fields, and shows no activation time.
                if (item.qrCodeIndex == 0) {
                    holder.setBackgroundRes(R.id.llItemBG, R.drawable.bg_hometick)
                            .setText(R.id.tvNickName, getString(R.string.home_tick_hometick_account))
                            .setVisible(R.id.tvName, false)
                            .setVisible(R.id.tvEdit, false)
                            .setText(R.id.tvTime, "");
                } else {
                    // Family codes alternate backgrounds by parity, e.g. index 3 gets bg_boy and
                    // index 4 gets bg_girl; an activeTime of 0 leaves the time text empty instead
                    // of formatting the epoch.
                    if (item.qrCodeIndex%2==1){
                        holder.setBackgroundRes(R.id.llItemBG, R.drawable.bg_boy)
                                .setText(R.id.tvNickName, String.format(getString(R.string.home_tick_family_code), "" + item.qrCodeIndex))
                                .setText(R.id.tvTime, item.activeTime != 0L ? String.format(getString(R.string.home_tick_activeTime), DateUtil2.formatMillis(item.activeTime, "yyyy-MM-dd")) : "")
                                .setVisible(R.id.tvName, true)
                                .setVisible(R.id.tvEdit, false);
                    }else {
                        holder.setBackgroundRes(R.id.llItemBG, R.drawable.bg_girl)
                                .setText(R.id.tvNickName, String.format(getString(R.string.home_tick_family_code), "" + item.qrCodeIndex))
                                .setText(R.id.tvTime, item.activeTime != 0L ? String.format(getString(R.string.home_tick_activeTime), DateUtil2.formatMillis(item.activeTime, "yyyy-MM-dd")) : "")
                                .setVisible(R.id.tvName, true)
                                .setVisible(R.id.tvEdit, false);
                    }
                }
               // Both texts come from presenter lookups keyed by the row's index, so each bind
               // queries BlueToothService twice.
               holder.setText(R.id.tvState, presenter.getStatusText(mContext, item.qrCodeIndex))
                        .setText(R.id.btnHelp, presenter.getActionText(mContext, item.qrCodeIndex));
                //显示名称
                if (!TextUtils.isEmpty(item.nickname)) {
                    holder.setText(R.id.tvName, item.nickname);
                } else {
                    // Clearing the name explicitly matters because view holders are recycled and
                    // would otherwise keep a previous row's nickname.
                    holder.setText(R.id.tvName, "");
                }


            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyAccountModel item = (FamilyAccountModel) adapter.getItem(position);
                // Saving the index and nickname before starting MainActivity means the selection
                // is already stored when that screen opens.
                AppUserInfoUitl.getInstance().saveCurrentQrCodeMsg(item.qrCodeIndex, item.nickname);
                // 回到主界面并切换到 tabIndex 为 2 的页面
                Intent intent = new Intent(HomeTicketSwitchActivity.this, MainActivity.class);
                intent.putExtra("tabIndex", 2);
                startActivity(intent);
            }
        });
        recyList.setLayoutManager(new LinearLayoutManager(this));
        recyList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.divider_traffic_bg)));
        recyList.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * 只展示开码中的亲情账户
     */
    @Override
    public void showFamilyAccounts(List<FamilyAccountModel> list) {
        // A null list leaves the adapter's current rows in place.
        if (list != null) {
            Iterator<FamilyAccountModel> iterator=list.iterator();
            while (iterator.hasNext()){
                // Rows whose state is not open, index 0 included, are removed in place from the
                // very list the presenter passed in, after the presenter has already read it.
                if(!StringUtils.equals(iterator.next().qrCodeState,stateOpen)){
                    iterator.remove();
                }
            }
            adapter.setNewData(list);
        }
    }

    /**
     * 跳转到确认页面
     */
    @Override
    public void showNotify(FamilyNotifyModel notify) {
        IntentNavigator.openHomeTicketSure(this, notify);
    }

    @Override
    public void onSwitchClosed() {
        // Close results reuse the confirmation screen with a new model whose state is set here;
        // the failure path below sends CLOSEFAIL instead of the close state.
        FamilyNotifyModel model=new FamilyNotifyModel();
        model.qrCodeState=stateClose;
        IntentNavigator.openHomeTicketSure(this, model);
    }

    @Override
    public void onSwitchCloseFailed() {
        FamilyNotifyModel model=new FamilyNotifyModel();
        model.qrCodeState=HomeTickState.CLOSEFAIL.getState();
        IntentNavigator.openHomeTicketSure(this, model);
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    @Override
    protected void onDestroy() {
        // Releases the static handle so the destroyed activity is not kept reachable through it.
        instance = null;
        super.onDestroy();
    }
}
