/*
 * Shows a horizontal strip of suggestion images, each in a zoomable PhotoView with a page label,
 * with pull-to-refresh and load-more turned off. initView builds the adapter around an empty list.
 * initData then reads the image names from the intent bundle under "imageUrlList" and replaces the
 * adapter data with them. The activity has no presenter and injects nothing.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SuggestionImagePreviewAct extends BaseActivity {

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Replaced in initData by the list from the bundle; bindImage reads its size for the page
     * label, so it has to stay the same list the adapter shows.
     */
    private List<String> imageUrls;
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.app_mvp_recyclerview;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle("");
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        imageUrls = new ArrayList<>();
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_suggestion_image, imageUrls) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindImage(helper, item);
            }

            protected void bindImage(BaseViewHolder holder, String item) {
               PhotoView photoView = holder.getView(R.id.iv_image);
               // Each item is a path appended to a fixed base address and loaded by Glide into the
               // PhotoView.
               Glide.with(SuggestionImagePreviewAct.this).load("http://images.transit.example/" + item).into(photoView);
               // The page label is 1-based, e.g. the second of three images shows "2/3".
               holder.setText(R.id.tv_paging, (holder.getLayoutPosition()+1) + "/" + imageUrls.size());
            }
        };
        imageAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Horizontal layout, so the images are swiped sideways.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        imageUrls = bundle.getStringArrayList("imageUrlList");
        imageAdapter.setNewData(imageUrls);
    }
}
