/*
 * Screen listing the wallet's payment travel types, which the user can reorder by dragging. On
 * each onResume the presenter picks which list to load and calls back loadChargeBackTravelTypes or
 * loadDefaultTravelTypes. Both of those fetch by a code, and the result arrives in
 * showTravelTypes. When a drag ends, the adapter's current order is sent to the presenter to be
 * saved. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import javax.inject.Inject;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChargeBackAct extends BaseActivity implements ChargeBackContract.View2 {


    @Inject
    ChargeBackPresenterImpl presenter;
    @BindView(R.id.recy_charge_back)
    RecyclerView recyChargeBack;

    private ChargeBackAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_charge_back;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitChargeBack(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.wallet_charge_order));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen resumes, so the list is fetched again each time rather than
        // once; initData is left empty for this reason.
        presenter.checkPaymentType();
        MobclickAgent.onPageStart("paymentOrder");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("paymentOrder");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        // Starts empty, and rows appear only after showTravelTypes replaces the data.
        adapter = new ChargeBackAdapter(new ArrayList());
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyChargeBack);
        recyChargeBack.setLayoutManager(new LinearLayoutManager(this));
        recyChargeBack.addItemDecoration(new HorizontalDivider(this));
        // Dragging is started from the view with id btn_move inside each row.
        adapter.enableDragItem(helper, R.id.btn_move, false);
        adapter.setOnItemDragListener(itemDragListener);
        recyChargeBack.setAdapter(adapter);
    }


    /**
     * Assigned when the activity is constructed, so it is already set when initView hands it to
     * the adapter. Only the drag-end callback does anything; start and moving are no-ops.
     */
    OnItemDragListener itemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
            // Sends the whole list in its new order after each drag, so every finished drag causes
            // one save request.
            presenter.saveSortOrder(adapter.getData());
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void loadChargeBackTravelTypes() {
        presenter.loadTravelTypes("chargeback://metro.shanghai.app.com.chargeback");
    }

    @Override
    public void loadDefaultTravelTypes() {
        // Passes an empty code, unlike the fixed chargeback code used for the metropay account
        // type.
        presenter.loadTravelTypes("");
    }

    @Override
    public void showTravelTypes(TravelTypeRes res) {
        adapter.setNewData(res.travelTypeList);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
