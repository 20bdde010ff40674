package com.app.shanghai.metro.ui.messagetotal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class MessageTotalActivity extends BaseActivity implements MessageTotalContract.MessageTotalView {

    @BindView(R.id.recy_message_total)
    RecyclerView recyMessageTotal;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;
    public MessageTotalPresenter presenter;

    private BaseQuickAdapter<UnreadSortCountModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_total;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitMessageTotal(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.message_total_title));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<UnreadSortCountModel, BaseViewHolder>(R.layout.vh_unread_message_item) {
            @Override
            protected void convert(BaseViewHolder helper, final UnreadSortCountModel item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final UnreadSortCountModel item) {

                final ImageView imgLogo = helper.getView(R.id.img_sort_logo);
                ImageLoader2.load(mContext, imgLogo, item.letterSortLogo);
                helper.setText(R.id.txt_sort_name, item.letterSortName)
                        .setText(R.id.txt_unread_count, item.unReadNum)
                        .setVisible(R.id.txt_new_background, !TextUtils.isEmpty(item.unReadNum) && Integer.valueOf(item.unReadNum) != 0)
                        .setText(R.id.txt_latest_message, item.letter != null ? item.letter.message_context : "暂时没有消息");

                // messages sent today show the time, older ones the date
                if (item.letter != null && !TextUtils.isEmpty(item.letter.send_time)) {
                    if (TextUtils.equals(DateUtil2.formatCurrentTime("MM-dd"), DateUtil2.formatMillis(Long.valueOf(item.letter.send_time), "MM-dd"))) {
                        helper.setText(R.id.txt_nearest_time, DateUtil2.formatMillis(Long.valueOf(item.letter.send_time), "HH:mm"));
                    } else {
                        helper.setText(R.id.txt_nearest_time, DateUtil2.formatMillis(Long.valueOf(item.letter.send_time), "MM月dd日"));
                    }

                } else {
                    helper.setText(R.id.txt_nearest_time, "");
                }

            }

        };

        recyMessageTotal.setLayoutManager(new LinearLayoutManager(this));
        recyMessageTotal.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnreadSortCountModel sort = (UnreadSortCountModel) adapter.getData().get(position);
                sort.unReadNum = "0";
                IntentNavigator.openMessageList(MessageTotalActivity.this, sort);
            }
        });
    }


    @Override
    public void initData() {
        pullToRefresh.autoRefresh();
        pullToRefresh.setCanLoadMore(true);
        pullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadUnreadSorts();
            }

            @Override
            public void onLoadMore() {
                pullToRefresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        pullToRefresh.finishRefresh();
    }

    @Override
    public void showUnreadSorts(List<UnreadSortCountModel> list) {
        Collections.sort(list);
        adapter.setNewData(list);
        pullToRefresh.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
}
