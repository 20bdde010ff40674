package com.app.shanghai.metro.ui.messagetotal.messagelist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Letter;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements MessageListContract.MessageListView {

    @BindView(R.id.recy_msg_list)
    RecyclerView recyMsgList;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;
    public MessageListPresenter presenter;
    private BaseQuickAdapter<Letter, BaseViewHolder> adapter;
    private UnreadSortCountModel model;
    private int page = 1;
    private int totalPages;

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitMessageList(this);
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void initView() {
        model = (UnreadSortCountModel) IntentNavigator.getSerializableExtra(this);
        setActivityTitle(model.letterSortName);
        pullToRefresh.setCanRefresh(true);
        pullToRefresh.setCanLoadMore(false);
        pullToRefresh.autoRefresh();
        pullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.loadLetters(page, model.letterSort);
                adapter.setNewData(new ArrayList<Letter>());
            }

            @Override
            public void onLoadMore() {
                if (page < totalPages) {
                    page++;
                    presenter.loadLetters(page, model.letterSort);
                } else {
                    pullToRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {


        adapter = new BaseQuickAdapter<Letter, BaseViewHolder>(R.layout.vh_message_list_item, new ArrayList<Letter>()) {
            @Override
            protected void convert(BaseViewHolder helper, final Letter item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final Letter item) {
                helper.setText(R.id.txt_message_title, item.message_title)
                        .setText(R.id.txt_message_context, item.message_context)
                        .addOnClickListener(R.id.ll_message_context);

                // messages sent today show the time, older ones the date
                if (TextUtils.equals(DateUtil2.formatCurrentTime("MM-dd"), DateUtil2.formatMillis(Long.valueOf(item.send_time), "MM-dd"))) {
                    helper.setText(R.id.txt_message_sent_time, DateUtil2.formatMillis(Long.valueOf(item.send_time), "HH:mm"));
                } else {
                    helper.setText(R.id.txt_message_sent_time, DateUtil2.formatMillis(Long.valueOf(item.send_time), "MM月dd日"));
                }

                if (!TextUtils.isEmpty(item.message_linkUrl)) {
                    helper.setVisible(R.id.img_link, true);
                    helper.setBackgroundRes(R.id.ll_message_context, R.drawable.select_message_bg2);
                } else {
                    helper.setVisible(R.id.img_link, false);
                    helper.setBackgroundRes(R.id.ll_message_context, R.drawable.select_message_bg);
                }
            }


        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Letter item = (Letter) adapter.getData().get(position);
                if (StringUtils.equals(item.message_linkType, "APP")) {
                    IntentNavigator.openFunctionByCode(MessageListActivity.this,item.message_linkUrl);
                } else {
                    if (!TextUtils.isEmpty(item.message_linkUrl)) {
                        IntentNavigator.openH5Page(MessageListActivity.this, "", item.message_linkUrl);
                    }
                }
            }
        });
        recyMsgList.setLayoutManager(new LinearLayoutManager(this));
        recyMsgList.setAdapter(adapter);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }


    private View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.vh_transparent_list_empty_view, null);
        view.findViewById(R.id.img_header_left).setOnClickListener((v) -> {
            finish();
        });
        ImageView image = (ImageView) view.findViewById(R.id.img_empty_icon);
        TextView tips = (TextView) view.findViewById(R.id.txt_empty_tips);
        tips.setText(getString(R.string.list_empty_message));
        image.setImageResource(R.mipmap.empty_message_list);
        return view;
    }

    @Override
    public void showLetters(List<Letter> list, int totalPages) {
        this.totalPages = totalPages;
        pullToRefresh.finishLoadMore();
        pullToRefresh.finishRefresh();
        adapter.addData(list);

        if (list != null && list.size() == 0) {
            pullToRefresh.showEmptyView(createEmptyView());
        }
    }
}
