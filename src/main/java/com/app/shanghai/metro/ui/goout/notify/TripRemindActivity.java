/*
 * Lists the user's trip reminders from TripRemindPresenter, opens a reminder's detail screen when
 * its row is tapped and deletes a reminder from its delete area. Data is requested in initData,
 * again in every onResume, and when a checked ToggleState event arrives. The presenter answers
 * through showReminds, onDeleteSuccess or onError. The reminds list is shared by the adapter and
 * these callbacks, and selectedPosition carries the tapped row index to onDeleteSuccess, which
 * removes that row.
 */
package com.app.shanghai.metro.ui.goout.notify;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.lineCollect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripRemindActivity extends BaseActivity implements TripRemindContract.View2{

    @BindView(R.id.mrecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mpullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    TripRemindPresenter presenter;

    private BaseQuickAdapter adapter;
    /**
     * Row index of the latest delete tap, which onDeleteSuccess reads to remove that row; each new
     * tap overwrites it.
     */
    private int selectedPosition;
    /**
     * The list behind the adapter; it is null until showReminds first runs, replaced by each load
     * and shortened by onDeleteSuccess.
     */
    private ArrayList<lineCollect> reminds;



    @Override
    public int getContentLayout() {
        return R.layout.activity_with_normallist;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitTripRemind(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.goout_trip_remind));
        // The right-hand title action opens the history trip screen rather than offering a
        // delete-all action.
        setActivityRight(getString(R.string.goout_history_trip), view -> {
            IntentNavigator.openHistoryTrip(TripRemindActivity.this);
        });
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Pulling to refresh is off; reloads come from initData, onResume and the login event.
        mPullToRefresh.setCanRefresh(false);
        adapter = new BaseQuickAdapter<lineCollect, BaseViewHolder>(R.layout.item_goout_page, reminds) {
            @Override
            protected void convert(BaseViewHolder helper, lineCollect item) {
                convertItem(helper, item);
            }

            protected void convertItem(BaseViewHolder helper, lineCollect item) {
                helper.setImageResource(R.id.iv_history, R.drawable.ic_clock);
                helper.setImageResource(R.id.iv_delete, R.drawable.ic_delete);
                helper.setText(R.id.tv_time, item.departureTime);
                helper.setText(R.id.tv_name, item.collectName);
                // Hides the divider on the last row only, comparing with the field reminds, so it
                // relies on the adapter holding that same list.
                if (helper.getLayoutPosition() == reminds.size() -1){
                    helper.setVisible(R.id.line, false);
                }else {
                    helper.setVisible(R.id.line, true);
                }
                helper.addOnClickListener(R.id.layout_delete);
                helper.addOnClickListener(R.id.item);
            }
        };
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                // Tapping the row passes the whole lineCollect at that position to the detail
                // screen.
                case R.id.item:
                    IntentNavigator.openTripRemindDetail(this, reminds.get(position));
                    break;
                case R.id.layout_delete:
                    // The position is saved before the request so that, once the server confirms,
                    // onDeleteSuccess knows which row to drop.
                    selectedPosition = position;
                    presenter.deleteReminder(reminds.get(position).lineCollectId);
                    break;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadReminds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list every time the activity resumes, such as on return
        // from the detail or history screen it opens.
        presenter.loadReminds();
    }

    @Override
    public void showReminds(ArrayList<lineCollect> reminds) {
        // Replaces the list outright; a null or empty result shows the empty view instead.
        this.reminds = reminds;
        adapter.setNewData(this.reminds);
        if (reminds == null || reminds.size() == 0){
            mPullToRefresh.showEmptyView(createEmptyView());
        }

    }

    // Called after a single reminder was deleted on the server.
    @Override
    public void onDeleteSuccess(String errMsg) {
        // Drops the row at the stored index; for example, deleting position 0 of 2 leaves one
        // reminder, and deleting the last one shows the empty view.
        this.reminds.remove(selectedPosition);
        adapter.setNewData(this.reminds);
        if (reminds == null || reminds.size() == 0){
            mPullToRefresh.showEmptyView(createEmptyView());
        }
    }

    @Override
    public void onError(String errMsg) {
        showToast(errMsg);
        // Uses the same empty_view layout as createEmptyView, but with the error text and icon;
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
     * EventBus delivers ToggleState events on the main thread; only a checked state reloads the
     * reminders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState state){
        if(state.checked){
            presenter.loadReminds();
        }
    }

    /**
     * Each call inflates a new view with the no-reminder text and a button that finishes the
     * activity.
     */
    private View createEmptyView(){
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        emptyView.findViewById(R.id.btn_pay).setOnClickListener(v -> finish());
        ImageView ivIcon = (ImageView) emptyView.findViewById(R.id.iv_icon);
        TextView tvContent= (TextView) emptyView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.goout_no_trip_remind));
        ivIcon.setImageResource(R.drawable.ic_delete3);
        return emptyView;
    }
}
