/*
 * Lists a card's refunded and expired day tickets in a pull-to-refresh list and lets the user open
 * a ticket's detail or delete it. Records are fetched through the presenter in pages keyed by the
 * id of the last row shown. A visibility change, a pull-down or a successful delete clears the
 * list and fetches from an empty cursor, while pull-up appends the next page. showRecords is the
 * only place rows are added, and it also stops the spinners and sets the empty view; failures are
 * shown by onError.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.widget.HorizontalSwipeLayoutNew;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.TickCardStatus;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DayTicketInvalidFragment extends BaseFragment implements RefreshListener, DayTicketContract.DayTicketListView {

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    /**
     * Not private and not assigned anywhere in this class; the members injector sets it, and
     * createPresenter, every list load and the delete confirmation dereference it.
     */
    DayTicketInvalidPresenter presenter;
    private BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder> adapter;
    private String cardCode;
    /**
     * Paging cursor passed to loadRecords: empty for the first page, otherwise the recordId of the
     * last row shown.
     */
    private String lastRecordId;

    /**
     * The card code is kept in a field and in arguments, so handleArguments restores it if the
     * system recreates the fragment.
     */
    public static DayTicketInvalidFragment newInstance(String cardCode) {
        DayTicketInvalidFragment fragment = new DayTicketInvalidFragment();
        Bundle args = new Bundle();
        args.putString("cardCode", cardCode);
        fragment.setArguments(args);
        fragment.cardCode = cardCode;
        return fragment;
    }

    @Override
    public void initBeforeLayout() {
        // Registers this fragment with the activity's component; presenter must be set by the time
        // createPresenter runs, because that method calls attachView on it without a null check.
        getComponent(ActivityVisitor.class).visitDayTicketInvalid(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_ticket_records;
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching this fragment is what lets the presenter's callbacks reach showRecords and
        // reloadRecords here.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // If the arguments or the key are missing, the cardCode set by newInstance stays in place.
        if (arguments != null && arguments.containsKey("cardCode")) {
            cardCode = arguments.getString("cardCode");
        }
    }

    @Override
    public void initViews(View rootView) {
        pullToRefresh.setRefreshListener(this);
        adapter = new BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder>(R.layout.item_day_ticket_records) {
            @Override
            protected void convert(BaseViewHolder holder, DayTicketRecordModel record) {
                holder.setText(R.id.card_name, record.cardName)
                        .setText(R.id.card_num, record.accountToken)
                        .addOnClickListener(R.id.tv_detail);
                // A refunded ticket shows its updateTime and an expired one its validityTimeEnd,
                // both formatted as yyyy-MM-dd HH:mm:ss; rows in neither state get no icon or date
                // set here.
                if (StringUtils.equals(record.ticketState, TickCardStatus.REFUNDED.getStatus())) {
                    holder.setImageResource(R.id.iv_state, R.mipmap.ic_day_ticket_refund)
                            .setText(R.id.tv_date, String.format(getString(R.string.format_day_ticket_refund_date), DateUtil2.formatMillis(record.updateTime,"yyyy-MM-dd HH:mm:ss")));
                } else if (StringUtils.equals(record.ticketState, TickCardStatus.EXPIRED.getStatus())) {
                    holder.setImageResource(R.id.iv_state, R.mipmap.ic_day_ticket_expire)
                            .setText(R.id.tv_date, String.format(getString(R.string.format_day_ticket_expire_date), DateUtil2.formatMillis(record.validityTimeEnd,"yyyy-MM-dd HH:mm:ss")));
                }

                // While a row is swiped open the host's tabs don't swipe; the host is cast to
                // CardPackageListActivity, so this fragment must be hosted there.
                HorizontalSwipeLayoutNew swipeLayout = holder.getView(R.id.layout_swipe);
                swipeLayout.canDrag(true);
                swipeLayout.setOnDragListener(new HorizontalSwipeLayoutNew.onDragListener() {
                    @Override
                    public void onDragListener(boolean isOpen) {
                        ((CardPackageListActivity)getActivity()).setScrollable(!isOpen);
                    }
                });
                // Delete is handled on the view itself; the adapter's child-click listener below
                // acts only on tv_detail.
                holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deleting is only offered while the item is swiped open
                        if (swipeLayout.isOpen()){
                            MessageDialog messageDialog = new MessageDialog(mContext, getString(R.string.tx_warm_tip),
                                    getString(R.string.dialog_day_ticket_delete),
                                    true, new MessageDialog.OnSelectListener() {
                                @Override
                                public void OnSureClick() {
                                    // On success the presenter shows the server message and calls
                                    // reloadRecords, which fetches again from the first page.
                                    presenter.clearTicket(record.recordId);
                                }
                            });
                            messageDialog.showDialog();
                        }
                    }
                });
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The ticket's code is overwritten with this fragment's cardCode before the detail
                // screen opens, so the model passed on carries the card.
                DayTicketRecordModel ticketRec = (DayTicketRecordModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_detail:
                        ticketRec.code = cardCode;
                        IntentNavigator.openOneDayTicketsDetail(activity, ticketRec);
                        break;
                }
            }
        });
        recyView.setAdapter(adapter);
        recyView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The data list is cleared and the adapter notified, so old rows are not left drawn.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        lastRecordId = "";
        presenter.loadRecords(cardCode, lastRecordId, false);
    }

    @Override
    public void onError(String errorMsg) {
        // Both spinners are stopped because the failed request may have come from either a refresh
        // or a load-more.
        showMsg(errorMsg);
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
    }

    @Override
    public void showRecords(DayTicketRecordListRsp data) {
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        if (data.expired.size() > 0) {
            pullToRefresh.setVisibility(View.VISIBLE);
            adapter.addData(data.expired);
        }
        if (data.refund.size() > 0) {
            pullToRefresh.setVisibility(View.VISIBLE);
            adapter.addData(data.refund);
        }
        // The empty view is shown only while no records are loaded.
        layEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reloadRecords() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        lastRecordId = "";
        presenter.loadRecords(cardCode, lastRecordId, false);
    }

    @Override
    public void onRefresh() {
        reloadRecords();
    }

    @Override
    public void onLoadMore() {
        // the id of the last loaded record is the paging cursor
        if (adapter.getData().size() - 1 > -1) {
            lastRecordId = adapter.getData().get(adapter.getData().size() - 1).recordId;
            presenter.loadRecords(cardCode, lastRecordId, false);
        } else {
            pullToRefresh.finishRefresh();
            pullToRefresh.finishLoadMore();
        }
    }
}
