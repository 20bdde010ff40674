package com.app.shanghai.metro.ui.infolist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.Info;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The information list: every article, page by page (pull to refresh, load more). An item opens
 * its web page, or else its short HTML content, as on the home tab.
 */
public class InfoListAct extends BaseActivity implements InfoListContract.View {

    InfoListPresenter presenter;

    private PullToRefreshLayout pullToRefresh;
    private BaseQuickAdapter<Info, BaseViewHolder> adapter;
    private int page = 1;
    private boolean lastPage;

    @Override
    public int getContentLayout() {
        return R.layout.activity_info_list;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitInfoList(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.info_list_title));
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_info, new ArrayList<Info>()) {
            @Override
            protected void convert(BaseViewHolder helper, Info item) {
                ImageLoader2.loadRounded(mContext, helper.getView(R.id.info_image_view), item.imageUrl, 5);
                helper.setText(R.id.info_text, item.infoTitle)
                        .setText(R.id.content_text, !StringUtils.isEmpty(item.titleContent) ? item.titleContent : "")
                        .setText(R.id.tiny_title_text, !StringUtils.isEmpty(item.tinyTitle) ? item.tinyTitle : "")
                        .setVisible(R.id.tiny_title_text, !StringUtils.isEmpty(item.tinyTitle))
                        .setVisible(R.id.content_text, !StringUtils.isEmpty(item.titleContent));
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Info info = (Info) adapter.getItem(position);
            if (!TextUtils.isEmpty(info.infoUrl)) {
                IntentNavigator.openH5Page(this, info.infoTitle, info.infoUrl);
            } else if (!TextUtils.isEmpty(info.tinyContent)) {
                IntentNavigator.openHtmlPage(this, new HtmlBean(info.infoTitle, info.tinyContent));
            }
        });
        RecyclerView recyInfo = (RecyclerView) findViewById(R.id.recy_info_list);
        recyInfo.setLayoutManager(new LinearLayoutManager(this));
        recyInfo.setAdapter(adapter);
        pullToRefresh = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh);
        pullToRefresh.setCanRefresh(true);
        pullToRefresh.setCanLoadMore(true);
        pullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.loadInfos(page);
            }

            @Override
            public void onLoadMore() {
                if (lastPage) {
                    pullToRefresh.finishLoadMore();
                } else {
                    presenter.loadInfos(page + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        presenter.loadInfos(1);
    }

    @Override
    public void showInfos(ArrayList<Info> infoList, int page, boolean lastPage) {
        this.page = page;
        this.lastPage = lastPage;
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        ArrayList<Info> infos = infoList == null ? new ArrayList<Info>() : infoList;
        if (page == 1) {
            adapter.setNewData(infos);
        } else {
            adapter.addData(infos);
        }
    }

    @Override
    public void onError(String msg) {
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        showMsg(msg);
    }
}
