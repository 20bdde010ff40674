/*
 * Shows the entrances of the station named in the launch intent. initData creates the adapter with
 * that name and asks the presenter to load; the presenter later calls back showPassages with the
 * result or onError on failure. The presenter field is filled by the injection in initInjector,
 * and setPresenter attaches this screen to it, so injection has to run before setPresenter.
 */
package com.app.shanghai.metro.ui.enterpassage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.EnterPassageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnterPassageInfoAct extends BaseActivity implements PassageContract.PassageView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_left_title)
    TextView mTvLeftTitle;
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.tv_head_name)
    TextView mTvHeadName;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    EnterPassagePresenter presenter;
    private ArrayList<EnterPassageModel> passages;
    private EnterPassageAdapter passageAdapter;

    @OnClick(R.id.img_back)
    void onClick(View v) {
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_enter_passage_info;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitEnterPassageInfo(this);//注入dagger2的服务中心
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.title_enter_and_exit_info));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Pull-to-refresh and load-more are both turned off, so the list is filled once per
        // launch.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);
        mImageLogo.setVisibility(View.VISIBLE);
        mLlTop.setVisibility(View.VISIBLE);
        mTvHeadName.setVisibility(View.VISIBLE);
        mLlTop.setBackgroundColor(getResources().getColor(R.color.cFAFAFA));
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.white_back));
        mTvHeadName.setText(getString(R.string.title_enter_and_exit_info));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // With no station extra, nothing is loaded and no adapter is attached to the list.
        String passageStation = IntentNavigator.getStringExtra(this);
        if (!TextUtils.isEmpty(passageStation)) {
            setActivityTitle(passageStation);
            // passages is still unset here, so the adapter starts with no data; showPassages later
            // replaces it through setNewData.
            passageAdapter = new EnterPassageAdapter(passageStation, passages);
            mRecyclerView.setAdapter(passageAdapter);
            presenter.loadPassages(passageStation);
        }
    }


    @Override
    public void onError(String msg) {
        // The message is ignored; any failure just reveals the empty-state layout.
        layEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPassages(ArrayList<EnterPassageModel> passages) {
        this.passages = passages;
        if (this.passages == null || this.passages.size() == 0) {
            mPullToRefresh.setState(2);
        }
        Collections.sort(this.passages, new PassageComparator());

        // Two passes rebuild the list with entrances that have nearby places first and those
        // without after, each group keeping its sorted order; for example sorted A (0 places), B
        // (3), C (1) becomes B, C, A.
        List<EnterPassageModel> newPassages = new ArrayList<>();
        for (EnterPassageModel passageModel : this.passages) {
            if (passageModel.getPoiItemArrayList().size() > 0) {
                newPassages.add(passageModel);
            }
        }
        for (EnterPassageModel passageModel : this.passages) {
            if (passageModel.getPoiItemArrayList().size() == 0) {
                newPassages.add(passageModel);
            }
        }
        passageAdapter.setNewData(newPassages);
    }
}
