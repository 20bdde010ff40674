/*
 * Shows the lost-item reports matching the name and phone passed in by LossQueryActivity, and
 * opens a detail screen for a tapped report. initView reads the extras and sets up a list that
 * neither refreshes nor pages, with an adapter that renders each applyInfo. initData asks the
 * presenter for the list. showList then either fills the adapter and keeps the same list in
 * applyInfos, or switches to the empty state. The click listener reads applyInfos, so taps depend
 * on showList having stored the list the adapter displays.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.applyInfo;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LossQueryListActivity extends BaseActivity implements LossQueryListContract.LossQueryListView {
    private static String TAG = LossQueryListActivity.class.getSimpleName();
    @Inject
    LossQueryListPresenter presenter;
    @BindView(R.id.rv_order_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_loss_list_show)
    TextView tvLossListShow;
    @BindView(R.id.iv_lost_not_found)
    ImageView iv_lost_not_found;
    /**
     * Raw BaseQuickAdapter, so convert receives Object and casts each row to applyInfo.
     */
    private BaseQuickAdapter adapter;
    private ArrayList<applyInfo> items;
    /**
     * Backing data for item clicks; set only when showList receives a non-empty list whose first
     * entry has a reportid.
     */
    List<applyInfo> applyInfos;
    private String queryName;
    private String queryPhone;

    @Override
    public int getContentLayout() {
        return R.layout.activity_loss_query_list;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitLossQueryList(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.str_loss_query_2));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Extras come from LossQueryActivity.search and are used once, by initData.
        Intent intent = getIntent();
        queryName = intent.getStringExtra("name");
        queryPhone = intent.getStringExtra("phone");
        // Pull-to-refresh and load-more are both off; the list is fetched a single time and not
        // paged.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        // items is never assigned, so the adapter holds no rows until showList calls setNewData.
        adapter = new BaseQuickAdapter(R.layout.item_order_list, items) {

            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindItem(holder, (applyInfo) item);
            }

            protected void bindItem(BaseViewHolder baseViewHolder, applyInfo item) {
                baseViewHolder.setText(R.id.tv_order_no, item.reportid);
                baseViewHolder.setText(R.id.tv_order_status_time, item.createTime);
                // Six status codes map to string resources; the first three share one text colour
                // and the last three another, e.g. "30" shows receive_register_report in
                // 0xFF565DA4.
                if("00".equals(item.status)){
                    baseViewHolder.setText(R.id.tv_order_status, getString(R.string.receive_report));
                    baseViewHolder.setTextColor(R.id.tv_order_status,0xFFFA3164);
                }else if("10".equals(item.status)){
                    baseViewHolder.setText(R.id.tv_order_status, getString(R.string.jiaoyan_report));
                    baseViewHolder.setTextColor(R.id.tv_order_status,0xFFFA3164);
                }else if("20".equals(item.status)){
                    baseViewHolder.setText(R.id.tv_order_status, getString(R.string.receive_jiaoyan_report));
                    baseViewHolder.setTextColor(R.id.tv_order_status,0xFFFA3164);
                }else if("30".equals(item.status)){
                    baseViewHolder.setText(R.id.tv_order_status, getString(R.string.receive_register_report));
                    baseViewHolder.setTextColor(R.id.tv_order_status,0xFF565DA4);
                }else if("40".equals(item.status)){
                    baseViewHolder.setText(R.id.tv_order_status, getString(R.string.receive_not_register_report));
                    baseViewHolder.setTextColor(R.id.tv_order_status,0xFF565DA4);
                }else if("50".equals(item.status)){
                    baseViewHolder.setText(R.id.tv_order_status, getString(R.string.receive_return_report));
                    baseViewHolder.setTextColor(R.id.tv_order_status,0xFF565DA4);
                }else {
                    // Any other code shows the raw status string, and no text colour is set for
                    // it.
                    baseViewHolder.setText(R.id.tv_order_status, item.status);
                }
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                // position indexes applyInfos, the same list given to setNewData, so the tapped
                // row and the report read here line up.
                String reportid=applyInfos.get(position).reportid;
                String status=applyInfos.get(position).status;
                String createTime=applyInfos.get(position).createTime;
                String lossTime=applyInfos.get(position).lostTime;
                String loss_name=applyInfos.get(position).name;
                String telephone=applyInfos.get(position).telephone;
                String email=applyInfos.get(position).email;
                String class1=applyInfos.get(position).class1;
                String class2=applyInfos.get(position).class2;
                String lossStationId=applyInfos.get(position).lossStationId;
                String lossLineId=applyInfos.get(position).lossLineId;
                String type=applyInfos.get(position).type;
                String goodsDetails=applyInfos.get(position).goodsDetails;
                String lost_begintime=applyInfos.get(position).lost_begintime;
                String lost_endtime=applyInfos.get(position).lost_endtime;

                // Fifteen extras carry the tapped report to LossDetailActivity; the report's
                // lostTime travels under the key "lossTime" and its name under "name".
                Intent intent = new Intent(LossQueryListActivity.this, LossDetailActivity.class);
                intent.putExtra("reportid",reportid);
                intent.putExtra("status",status);
                intent.putExtra("createTime",createTime);
                intent.putExtra("lossTime",lossTime);
                intent.putExtra("name",loss_name);
                intent.putExtra("telephone",telephone);
                intent.putExtra("email",email);
                intent.putExtra("class1",class1);
                intent.putExtra("class2",class2);
                intent.putExtra("lossStationId",lossStationId);
                intent.putExtra("lossLineId",lossLineId);
                intent.putExtra("type",type);
                intent.putExtra("lost_begintime",lost_begintime);
                intent.putExtra("lost_endtime",lost_endtime);
                intent.putExtra("goodsDetails",goodsDetails);
                startActivity(intent);
            }
        });

        // LinearLayoutManager lays the reports out in a single vertical column.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // apply_state is passed as an empty string, together with the name and phone from the
        // intent.
        presenter.loadList("", queryName, queryPhone);
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void showList(List<applyInfo> list) {
        // Null or empty results switch to the empty state instead of showing an empty list.
        if (list == null||list.size()==0) {
            showEmptyState();
        } else {
            // Only the first entry is checked; a list whose first report lacks a reportid counts
            // as no results even if later entries have one.
            if (list.get(0).reportid == null || "".equals(list.get(0).reportid)) {
                showEmptyState();
            } else {
                // applyInfos must be set together with setNewData so item clicks index the same
                // data that is displayed.
                applyInfos = list;
                adapter.setNewData(list);
            }
        }
    }
    /**
     * @description: 提示无查询结果
     */
    private void showEmptyState() {
        // Hides the header and the list container and shows the not-found image and text; nothing
        // in this class reverses it, so the screen stays in this state.
        llTop.setVisibility(View.GONE);
        mPullToRefresh.setVisibility(View.GONE);
        iv_lost_not_found.setVisibility(View.VISIBLE);
        tvLossListShow.setVisibility(View.VISIBLE);
    }
}
