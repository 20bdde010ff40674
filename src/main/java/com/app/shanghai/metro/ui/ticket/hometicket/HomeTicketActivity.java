/*
 * Shows the user's family accounts as a list of cards and routes the per-card nickname and switch
 * actions to the presenter. The list is reloaded in each onResume and filled only through
 * showFamilyAccounts, which trims it before handing it to the adapter. Each card's look depends on
 * its qrCodeIndex (0, odd or even) and on whether qrCodeState is OPEN, CLOSE or something else.
 * Notify and close results arrive through the SwitchView callbacks, which forward a
 * FamilyNotifyModel to HomeTicketSureActivity. The static currentInstance lets that result screen
 * finish this list.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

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
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.EditTextHomeTickDialog;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 亲属账户入口Actvity
 */
public class HomeTicketActivity extends BaseActivity implements
        HomeTicketSwitchContract.SwitchView {

    @Inject
    HomeTicketSwitchPresenterImpl presenter;
    @BindView(R.id.recyList)
    RecyclerView recyList;
    @BindView(R.id.tvTips)
    TextView tvTips;

    private BaseQuickAdapter<FamilyAccountModel, BaseViewHolder> adapter;

    /**
     * Set in initView and cleared in onDestroy; HomeTicketSureActivity reads it to finish this
     * list, so it is null whenever no list screen is alive.
     */
    public static HomeTicketActivity currentInstance;

    /**
     * Cached state codes; every qrCodeState comparison below goes through these three strings, so
     * a state renamed in HomeTickState changes all branches at once.
     */
    private static final String openState = HomeTickState.OPEN.getState(),
            closeState = HomeTickState.CLOSE.getState(), inactiveState = HomeTickState.INACTIVE.getState();

    //定义一些常量字符串
    private final String subwayDirName = "systemsubw";
    private final String subwayDirPath = subwayDirName + File.separator;

    @Override
    public int getContentLayout() {
        return R.layout.activity_home_ticket_qr;
    }

    @Override
    public void initInjector() {
        // Fills the @Inject presenter field; setPresenter dereferences that field, so injection
        // has to have run before it.
        getDataServiceComponent().visitHomeTicket(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.home_title));
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaching lets the presenter call back the SwitchView methods implemented below.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not just once, so states changed on the
        // confirmation or switch screens are picked up by the next reload.
        presenter.loadOpenFamilies();
    }

    @Override
    public void initView() {
        // Publishes this instance for HomeTicketSureActivity; onDestroy clears it again.
        currentInstance = this;

        adapter = new BaseQuickAdapter<FamilyAccountModel, BaseViewHolder>(R.layout.home_ticket_qr_item) {
            @Override
            protected void convert(BaseViewHolder helper, FamilyAccountModel item) {
                bindItem(helper, item);
            }

            /**
             * 绑定数据
             */
            protected void bindItem(BaseViewHolder holder, final FamilyAccountModel model) {
                // Index 0 is the default card: plain background, with the switch, edit and amount
                // views hidden and an empty date. Other indices alternate by parity, e.g. 1 and 3
                // get shape_card_click while 2 and 4 get shape_card_blue.
                if (model.qrCodeIndex == 0) {
                    holder.setBackgroundRes(R.id.cardLayout, R.drawable.shape_card)
                            .setText(R.id.tvHomeTitle, getString(R.string.default_home_name))
                            .setBackgroundRes(R.id.tvSwitch, R.drawable.shape_blue_btn)
                            .setVisible(R.id.layoutSwitch, false)
                            .setVisible(R.id.tvSwitch, false)
                            .setVisible(R.id.tvEdit, false)
                            .setVisible(R.id.tvAmount, false)
                            .setText(R.id.tvDate, "");
                } else if (model.qrCodeIndex % 2 == 1) {
                    // Odd index: the title is the format string filled with the index, and the
                    // date is shown only when activeTime is non-zero, so activeTime 0 gives an
                    // empty date text.
                    holder.setBackgroundRes(R.id.cardLayout, R.drawable.shape_card_click)
                            .setVisible(R.id.tvSwitch, true)
                            .setVisible(R.id.layoutSwitch, true)
                            .setText(R.id.tvHomeTitle, String.format(getString(R.string.home_ticket_title), "" + model.qrCodeIndex))
                            .setText(R.id.tvDate, model.activeTime != 0 ? String.format(getString(R.string.home_ticket_date_format), DateUtil2.formatMillis(model.activeTime, "yyyy-MM-dd")) : "");

                    // An open card shows the editable nickname, the amount, the date and the
                    // amount label, and its switch reads as the switch-off text.
                    if (StringUtils.equals(openState, model.qrCodeState)) {
                        holder.setVisible(R.id.tvEdit, true)
                                .setVisible(R.id.tvAmount, true)
                                .setVisible(R.id.tvStatus, true)
                                .setVisible(R.id.tvDate, true)
                                .setText(R.id.tvStatus, getString(R.string.home_ticket_amount_label))
                                .setText(R.id.tvSwitch, getString(R.string.home_ticket_switch_text));
                    } else if (StringUtils.equals(closeState, model.qrCodeState)) {
                        // A closed card hides the nickname, amount and date, so the date text set
                        // above is computed but not shown, and its switch offers to open.
                        holder.setVisible(R.id.tvStatus, true)
                                .setVisible(R.id.tvEdit, false)
                                .setVisible(R.id.tvAmount, false)
                                .setVisible(R.id.tvDate, false)
                                .setText(R.id.tvStatus, getString(R.string.home_ticket_desc_label))
                                .setText(R.id.tvSwitch, getString(R.string.home_ticket_open_text));
                    } else {
                        // Every other state (INACTIVE, CLOSEFAIL, null or unknown) is shown as not
                        // yet opened.
                        holder.setVisible(R.id.tvEdit, false)
                                .setVisible(R.id.tvStatus, true)
                                .setVisible(R.id.tvDate, false)
                                .setVisible(R.id.tvAmount, false)
                                .setText(R.id.tvStatus, getString(R.string.home_ticket_inactive_label))
                                .setText(R.id.tvSwitch, getString(R.string.home_ticket_open_text));
                    }
                } else {
                    // Even, non-zero index: the same three state branches as the odd case,
                    // differing only in the blue card background.
                    holder.setBackgroundRes(R.id.cardLayout, R.drawable.shape_card_blue)
                            .setVisible(R.id.tvSwitch, true)
                            .setVisible(R.id.layoutSwitch, true)
                            .setText(R.id.tvHomeTitle, String.format(getString(R.string.home_ticket_title), "" + model.qrCodeIndex))
                            .setText(R.id.tvDate, model.activeTime != 0 ? String.format(getString(R.string.home_ticket_date_format), DateUtil2.formatMillis(model.activeTime, "yyyy-MM-dd")) : "");

                    if (StringUtils.equals(openState, model.qrCodeState)) {
                        holder.setVisible(R.id.tvEdit, true)
                                .setVisible(R.id.tvStatus, true)
                                .setVisible(R.id.tvAmount, true)
                                .setText(R.id.tvStatus, getString(R.string.home_ticket_amount_label))
                                .setVisible(R.id.tvDate, true)
                                .setText(R.id.tvSwitch, getString(R.string.home_ticket_switch_text));
                    } else if (StringUtils.equals(closeState, model.qrCodeState)) {
                        holder.setVisible(R.id.tvStatus, true)
                                .setVisible(R.id.tvEdit, false)
                                .setVisible(R.id.tvAmount, false)
                                .setVisible(R.id.tvDate, false)
                                .setText(R.id.tvStatus, getString(R.string.home_ticket_desc_label))
                                .setText(R.id.tvSwitch, getString(R.string.home_ticket_open_text));
                    } else {
                        holder.setVisible(R.id.tvEdit, false)
                                .setVisible(R.id.tvStatus, true)
                                .setVisible(R.id.tvAmount, false)
                                .setVisible(R.id.tvDate, false)
                                .setText(R.id.tvStatus, getString(R.string.home_ticket_inactive_label))
                                .setText(R.id.tvSwitch, getString(R.string.home_ticket_open_text));
                    }
                }

                // Applies to every card, including index 0 whose tvEdit is hidden; a null or empty
                // nickname falls back to the default label.
                if (!TextUtils.isEmpty(model.nickname)) {
                    holder.setText(R.id.tvEdit, model.nickname);
                } else {
                    holder.setText(R.id.tvEdit, getString(R.string.default_nickname));
                }

                // Registering the two containers makes their taps reach onItemChildClick below
                // with the card's position.
                holder.addOnClickListener(R.id.layoutEdit)
                        .addOnClickListener(R.id.layoutSwitch);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, int position) {
                // The item is looked up by the clicked position, so it reflects the adapter's
                // current data set.
                final FamilyAccountModel account = (FamilyAccountModel) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.layoutEdit: {
                        // tvEdit is found inside the tapped layoutEdit, so the new nickname can be
                        // written to this card's label directly without rebinding the row.
                        final TextView nicknameView = (TextView) view.findViewById(R.id.tvEdit);

                        // Only open accounts can be renamed; a tap on any other card does nothing.
                        if (StringUtils.equals(account.qrCodeState, openState)) {
                            EditTextHomeTickDialog dialog = new EditTextHomeTickDialog(context(), getString(R.string.dialog_edit_title), "", true, new EditTextHomeTickDialog.OnSelectListener() {
                                @Override
                                public void OnSureClick(String resultText) {
                                    // The locally stored card nickname is updated only when this
                                    // card's index matches the QR code index currently in use.
                                    if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == account.qrCodeIndex) {
                                        AppUserInfoUitl.getInstance().saveCardNickName(resultText);
                                    }

                                    // Blank or whitespace-only input leaves both the label and the
                                    // server unchanged; non-blank input is used untrimmed.
                                    if (!TextUtils.isEmpty(resultText.trim())) {
                                        nicknameView.setText(resultText);

                                        // Sends the change for this index; the label has already
                                        // been updated without waiting for the result.
                                        presenter.changeNickname(account.qrCodeIndex, resultText);
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }
                    break;
                    case R.id.layoutSwitch:
                        // The default card (index 0) has no switch action.
                        if (account.qrCodeIndex != 0) {
                            if (!StringUtils.equals(account.qrCodeState, openState)) {
                                // For any card that is not open, the presenter is asked for the
                                // opening notice of that index; showNotify is the view method that
                                // forwards such a notice to the confirmation screen.
                                presenter.requestNotify(account.qrCodeIndex);
                            } else {
                                // For an open card the presenter decides the dialog: true shows a
                                // red confirm dialog whose OK closes this index, false shows an
                                // informational dialog with no action.
                                boolean isInactive = presenter.isQrCodeInactive(account.qrCodeIndex);
                                if (isInactive) {
                                    new MessageDialog(context(), getString(R.string.dialog_title_red), getString(R.string.dialog_switch_close_text), true, new MessageDialog.OnSelectListener() {

                                        @Override
                                        public void OnSureClick() {
                                            // The close outcome is rendered by onSwitchClosed or
                                            // onSwitchCloseFailed, which are the SwitchView
                                            // callbacks for it.
                                            presenter.closeQrCode(account.qrCodeIndex);
                                        }
                                    }).showDialog().setCancelValue(getString(R.string.dialog_cancel));
                                } else {
                                    new MessageDialog(context(), getString(R.string.dialog_title_red), getString(R.string.dialog_switch_open_text), false, null).showDialog();
                                }
                            }
                        }
                        break;
                }
            }
        });

        // A vertical list with a divider drawn between cards.
        recyList.setLayoutManager(new LinearLayoutManager(this));
        recyList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.shape_divider_line)));
        recyList.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * 显示所有亲情账户信息
     */
    @Override
    public void showFamilyAccounts(List<FamilyAccountModel> accounts) {
        // A null list is ignored, so the cards already shown stay on screen.
        if (accounts != null) {
            boolean isFirst = true;

            // Forcing index 0 to OPEN keeps the default card from acting as the inactive cut-off
            // below, and makes it count in onSwitchClosed's tally.
            for (FamilyAccountModel m : accounts) {
                if (m.qrCodeIndex == 0) {
                    m.qrCodeState = openState;
                }
            }

            // keep the accounts up to and including the first inactive one
            Iterator<FamilyAccountModel> iterator = accounts.iterator();
            // Removal is in place, so the list passed in must support Iterator.remove. Example:
            // states [OPEN, CLOSE, INACTIVE, INACTIVE, OPEN] keep the first three cards and drop
            // the last two.
            while (iterator.hasNext()) {
                FamilyAccountModel next = iterator.next();

                if (!isFirst) {
                    iterator.remove();
                }

                // The flag is updated after the removal check, which keeps the first inactive card
                // itself; once false it stays false.
                isFirst = StringUtils.equals(next.qrCodeState, inactiveState) ? false : isFirst;
            }

            // Replaces the whole adapter data with the trimmed list.
            adapter.setNewData(accounts);

            // When getActiveFamily reports 0, a live HomeTicketSwitchActivity is finished.
            if (AppUserInfoUitl.getInstance().getActiveFamily() == 0) {
                if (HomeTicketSwitchActivity.instance != null) {
                    HomeTicketSwitchActivity.instance.finish();
                }
            }
        }
    }

    @Override
    public void showNotify(FamilyNotifyModel model) {
        // Hands the notice straight to the confirmation screen.
        IntentNavigator.openHomeTicketSure(this, model);
    }

    @Override
    public void onSwitchClosed() {
        // Counts the OPEN cards in the adapter's current data, including the default card.
        // Example: [0 OPEN, 1 OPEN, 2 CLOSE] gives 2, which sets isLastHome; three open cards
        // leave it false.
        int count = 0;
        List<FamilyAccountModel> accounts = adapter.getData();
        if (accounts != null) {
            for (FamilyAccountModel m : accounts) {
                count = StringUtils.equals(m.qrCodeState, openState) ? count + 1 : count;
            }
        }

        FamilyNotifyModel model = new FamilyNotifyModel();
        // The CLOSE state selects the close-result layout in HomeTicketSureActivity.initView.
        model.qrCodeState = closeState;

        if (count < 3) {
            model.isLastHome = true;
        }

        IntentNavigator.openHomeTicketSure(this, model);
    }

    @Override
    public void onSwitchCloseFailed() {
        FamilyNotifyModel model = new FamilyNotifyModel();
        // CLOSEFAIL selects the close-failure layout, whose button leads to the switch screen.
        model.qrCodeState = HomeTickState.CLOSEFAIL.getState();

        IntentNavigator.openHomeTicketSure(this, model);
    }

    @Override
    public void onError(String message) {
        // Presenter errors are only shown as a message; the list is left as it is.
        showMsg(message);
    }

    @Override
    protected void onDestroy() {
        // Dropping the static reference keeps the result screen from finishing a destroyed
        // activity.
        currentInstance = null;

        super.onDestroy();
    }
}
