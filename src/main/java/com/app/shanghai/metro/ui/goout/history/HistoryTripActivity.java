/*
 * Shows a list of past trips loaded by HistoryTripPresenter and lets the user delete one entry or
 * clear all of them. When nothing can be shown, it puts an empty view or an error view in its
 * place. Data is requested in initData and again when a ToggleState event arrives with checked
 * set; the presenter answers through showTrips, onDeleteSuccess, onClearSuccess or onError. The
 * trips list is shared by the adapter and these callbacks. selectedPosition links a delete tap to
 * the later onDeleteSuccess that removes that row, so only one single-entry delete can be pending
 * at a time.
 */
package com.app.shanghai.metro.ui.goout.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryTripActivity extends BaseActivity implements HistoryTripContract.View2{

    @BindView(R.id.mrecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mpullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    HistoryTripPresenter presenter;

    private BaseQuickAdapter adapter;
    /**
     * Index of the row whose delete request is pending, or -1 when none is; the delete tap sets it
     * and showTrips, onDeleteSuccess and onError reset it.
     */
    private int selectedPosition = -1;
    /**
     * The list behind the adapter; it is null until showTrips first runs, replaced by each load
     * and changed in place by the delete and clear callbacks.
     */
    private ArrayList<lineCollect> trips;

    @Override
    public int getContentLayout() {
        return R.layout.activity_with_normallist;
    }

    @Override
    public void initInjector() {
        // Hands this activity to the data service component, which fills presenter through
        // HistoryTripActivityInjector; setPresenter dereferences presenter, so it relies on this
        // injection having happened.
        getDataServiceComponent().visitHistoryTrip(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.goout_history_trip));
        setActivityRightImg(getResources().getDrawable(R.drawable.ic_title_delete), view -> {
            // With nothing listed there is nothing to clear, so a toast replaces the confirm
            // dialog; clearTrips runs only from the lambda passed to the dialog.
            if (trips == null || trips.size() == 0) {
                showToast(getString(R.string.goout_no_client_address));
                return;
            }
            new MessageDialog(HistoryTripActivity.this, getString(R.string.goout_clear_trip), getString(R.string.dialog_cancel), true,
                    () -> presenter.clearTrips()).show();
        });
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this view before handing the presenter to the base class, so presenter
        // callbacks have a view to call.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Pulling to refresh is off; reloads come only from initData and the login event.
        mPullToRefresh.setCanRefresh(false);
        // The adapter is built with trips, which is still null here unless a load has already
        // returned; showTrips later supplies the real list through setNewData.
        adapter = new BaseQuickAdapter<lineCollect, BaseViewHolder>(R.layout.item_goout_page, trips) {
            @Override
            protected void convert(BaseViewHolder helper, lineCollect item) {
                convertItem(helper, item);
            }

            protected void convertItem(BaseViewHolder helper, lineCollect item) {
                helper.setImageResource(R.id.iv_history, R.drawable.ic_clock_list);
                helper.setImageResource(R.id.iv_delete, R.drawable.ic_delete2);
                helper.setText(R.id.tv_time, item.departureTime);
                helper.setText(R.id.tv_name, item.collectName);
                // Hides the divider on the last row only: with 3 trips, positions 0 and 1 show it
                // and position 2 does not. This compares with the field trips, so it relies on the
                // adapter holding that same list.
                if (helper.getLayoutPosition() == trips.size() -1){
                    helper.setVisible(R.id.line, false);
                }else {
                    helper.setVisible(R.id.line, true);
                }
                // Both child ids are registered so their taps reach the child click listener
                // below, which acts only on layout_delete.
                helper.addOnClickListener(R.id.layout_delete);
                helper.addOnClickListener(R.id.item);
            }
        };
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.layout_delete:
                    // A second delete tap while one is pending is ignored, because onDeleteSuccess
                    // removes by the stored index and a new tap would overwrite it.
                    if (selectedPosition != -1) {
                        break;
                    }
                    selectedPosition = position;
                    presenter.deleteTrip(trips.get(position).lineCollectId);
                    break;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadTrips();
    }

    @Override
    public void showTrips(ArrayList<lineCollect> trips) {
        // The new list replaces the old one, and any pending delete index is dropped because it
        // pointed into the old list.
        this.trips = trips;
        selectedPosition = -1;
        adapter.setNewData(this.trips);
        if (trips == null || trips.size() == 0){
            mPullToRefresh.showEmptyView(createEmptyView());
        }
    }

    // Called after a single entry was deleted on the server.
    @Override
    public void onDeleteSuccess(String errMsg) {
        // Removes the row at the index saved by the delete tap; for example, deleting position 2
        // of 4 leaves 3 rows.
        this.trips.remove(selectedPosition);
        selectedPosition = -1;
        adapter.setNewData(this.trips);
        if (trips == null || trips.size() == 0){
            mPullToRefresh.showEmptyView(createEmptyView());
        }
    }

    @Override
    public void onClearSuccess(String errMsg) {
        // Empties the list in place rather than reloading, so the adapter and this field keep
        // sharing one object and the check below finds it empty.
        this.trips.clear();
        adapter.setNewData(this.trips);
        if (trips == null || trips.size() == 0){
            mPullToRefresh.showEmptyView(createEmptyView());
        }
    }

    @Override
    public void onError(String errMsg) {
        // Resetting the index lets the user try a delete again after a failed request.
        selectedPosition = -1;
        showToast(errMsg);
        // Builds the same empty_view layout as createEmptyView, but with the error text and icon;
        // its button closes the activity.
        View errorView = getLayoutInflater().inflate(R.layout.empty_view, null);
        errorView.findViewById(R.id.btn_pay).setOnClickListener(v -> finish());
        ImageView ivIcon = (ImageView) errorView.findViewById(R.id.iv_icon);
        TextView tvContent= (TextView) errorView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.goout_exception));
        ivIcon.setImageResource(R.drawable.ic_error);
        mPullToRefresh.showEmptyView(errorView);
    }


    /**
     * EventBus delivers ToggleState events on the main thread; a checked state triggers a fresh
     * load and an unchecked one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState state){
        if(state.checked){
            presenter.loadTrips();
        }
    }

    /**
     * Each call inflates a new view with the no-address text and a button that finishes the
     * activity.
     */
    private View createEmptyView(){
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        emptyView.findViewById(R.id.btn_pay).setOnClickListener(v -> finish());
        ImageView ivIcon = (ImageView) emptyView.findViewById(R.id.iv_icon);
        TextView tvContent= (TextView) emptyView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.goout_no_client_address));
        ivIcon.setImageResource(R.drawable.ic_delete3);
        return emptyView;
    }

}
