/*
 * Shows one refund application as a page, with its apply number above a RecyclerView of its
 * history entries drawn by ReFundAdapter. newInstance stores the model in the arguments Bundle
 * under "refundApplyModel", so it is kept when the fragment is recreated. initViews sets up an
 * empty adapter, and loadData later reads the model back and fills it.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.RefundApplyModel;

import java.util.ArrayList;

public class ReFundDetailFragment extends BaseFragment {

    @BindView(R.id.recy_refund) RecyclerView recyRefund;
    @BindView(R.id.tv_refund_id) TextView tvRefundId;

    private RefundApplyModel refundModel;
    private ReFundAdapter adapter;

    public static ReFundDetailFragment newInstance(RefundApplyModel refundApplyModel) {
        Bundle args = new Bundle();
        args.putSerializable("refundApplyModel",refundApplyModel);
        ReFundDetailFragment fragment = new ReFundDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_refund_detail;
    }

    @Override public void initBeforeLayout() {

    }

    /**
     * Returning null means this fragment has no presenter; all of its data comes from its
     * arguments.
     */
    @Override public BasePresenter createPresenter() {
        return null;
    }

    @Override public void handleArguments(Bundle savedInstanceState) {

    }

    @Override public void initViews(View rootView) {
        adapter =new ReFundAdapter(new ArrayList<>());
        recyRefund.setAdapter(adapter);
        recyRefund.setLayoutManager(new LinearLayoutManager(activity));
        // Tells RecyclerView that item changes do not change the size of the list view itself, so
        // it can skip relayout on updates.
        recyRefund.setHasFixedSize(true);
    }

    @Override public void loadData() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            // If the arguments are missing, refundModel stays null and the next line throws, so
            // the fragment must be created through newInstance and loadData must run after
            // initViews has made the adapter.
            refundModel= (RefundApplyModel) bundle.getSerializable("refundApplyModel");
        }
        adapter.setNewData(refundModel.refundApplyHistorys);
        tvRefundId.setText(getString(R.string.refund_id_desc)+refundModel.applyNo);
    }

}
