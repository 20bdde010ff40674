/*
 * Displays a pull-to-refresh, paged list of named counts under a header, plus controls that open
 * LossActivity after a confirm dialog, open LossQueryActivity, or start a phone call. Injection
 * fills presenter, setPresenter attaches this activity as its view, and initView builds the
 * adapter and starts a refresh. onRefresh and onLoadMore set currentPage and ask the presenter for
 * that page; the presenter answers through showItems, finishLoading or onError, each of which
 * stops both indicators. currentPage decides whether a result replaces or extends the list.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.LostFindMainItem;
import com.app.shanghai.metro.output.commonKeyValue;
import com.app.shanghai.metro.ui.lostfound.loss.LossActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LostFindMainActivity extends BaseActivity implements RefreshListener, LostFindContract.View {
    @Inject
    LostFindPresenter presenter;
    @BindView(R.id.activity_lost_find_main_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.activity_main_refresh_list)
    PullToRefreshLayout mPullToRefresh;
    private BaseQuickAdapter<LostFindMainItem, BaseViewHolder> adapter;
    /**
     * One-based page index; when it is 1 the next showItems replaces the list, and any higher
     * value appends.
     */
    private  int currentPage =1 ;
    /**
     * Fixed page size sent with every request as a string.
     */
    private  int pageSize =10 ;

    @Override
    public int getContentLayout() {
        return R.layout.activity_lost_find_main;
    }

    @Override
    public void initInjector() {
        // presenter stays null until this injection runs, and setPresenter dereferences it.
        getDataServiceComponent().visitLostFindMain(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.lostfind_main_title));
        setActivityRight(getString(R.string.lostfind_left_btn), view -> IntentNavigator.openH5Page(LostFindMainActivity.this, "", "http://feedback.example/form"));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<LostFindMainItem, BaseViewHolder>(R.layout.loss_list_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LostFindMainItem item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, LostFindMainItem item) {
                // Each row shows the record's name as its title and the record's value as its
                // description.
                helper.setText(R.id.lost_item_title, item.name)
                        .setText(R.id.lost_item_desc, item.count);
            }
        };
        View headerView = View.inflate(this, R.layout.lost_find_header,null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        mPullToRefresh.autoRefresh();
        mPullToRefresh.setRefreshListener(this);
        // Enables the load-more gesture that leads to onLoadMore.
        mPullToRefresh.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LostFindMainItem item = (LostFindMainItem) adapter.getData().get(position);
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void showItems(List<commonKeyValue> items) {
        // Both indicators are stopped whichever one triggered the request, since the activity does
        // not track which is running.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        if (items != null) {
            List<LostFindMainItem> data = new ArrayList<>();
            // Ids are 1-based within each page, so a second page of 10 records also gets ids 1 to
            // 10; name and value are copied from each record.
            for (int i = 0; i < items.size(); i++) {
                LostFindMainItem item = new LostFindMainItem();
                item.id = "" + (i+1);
                item.name = items.get(i).name;
                item.count = items.get(i).value;
                data.add(item);
            }
            // A refresh resets currentPage to 1 and replaces the list, each load-more raises it
            // and appends; a null items list leaves the list unchanged.
            if (currentPage == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

    @Override
    public void finishLoading() {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onError(String message) {
        // currentPage keeps the value it was raised to, so after a failed load-more the next one
        // requests the following page.
        showMsg(message);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        this.currentPage = 1;
        // Page and size travel as strings; the presenter parses them back to int.
        presenter.loadPage(currentPage + "", pageSize + "", true);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request: from page 1 the first load-more asks for page 2 with size 10.
        this.currentPage ++;
        presenter.loadPage(currentPage + "", pageSize + "", false);
    }

    public void LostMainOnClick(View view) {
        // Dispatches by view id; the create and progress actions need a logged-in user and open
        // the login screen otherwise.
        switch (view.getId()) {
            case R.id.activity_lost_find_main_create_find:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    // Confirming the dialog starts LossActivity; the dialog's texts and
                    // sure-button colour are set after showDialog.
                    MessageDialog clearDialog = new MessageDialog(this, getResources().getString(R.string.user_loss), "", true, new MessageDialog.OnSelectListener() {

                        @Override
                        public void OnSureClick() {
                            startActivity(new Intent(LostFindMainActivity.this, LossActivity.class));
                        }
                    });
                    clearDialog.showDialog();
                    clearDialog.setMsgLeft();
                    clearDialog.setCancelValue(getResources().getString(R.string.find_cancel));
                    clearDialog.setSureValue(getResources().getString(R.string.common_btn_continue_go));
                    clearDialog.setSureColorThirdOpen();
                    clearDialog.setMsgValueNoHtml(getResources().getString(R.string.loss_prompt));
                } else {
                    IntentNavigator.openLogin(this);
                }
                break;
            case R.id.activity_lost_find_main_find_progress:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    startActivity(new Intent(LostFindMainActivity.this, LossQueryActivity.class));
                } else {
                    IntentNavigator.openLogin(this);
                }
                break;
            case R.id.activity_lost_find_main_find_manual:
                // Confirming fires ACTION_CALL, which dials immediately and so needs the
                // call-phone permission to be granted.
                MessageDialog dialog = new MessageDialog(LostFindMainActivity.this, getString(R.string.lostfind_find_manual_title), "", true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:000-00000000"));
                        startActivity(intent);
                    }
                });
                dialog.showDialog();
                dialog.setCancelValue(getResources().getString(R.string.common_btn_cancel));
                dialog.setSureValue(getResources().getString(R.string.common_cancel_confirm));
                // The message shows the same number the confirm action dials, so both must change
                // together.
                dialog.setMsgValueNoHtml(getResources().getString(R.string.lost_find_dial) + "000-00000000");
                break;
        }
    }
}
