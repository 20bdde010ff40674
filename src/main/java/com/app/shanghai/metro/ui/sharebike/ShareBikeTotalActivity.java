/*
 * Shows an ad image and a horizontal list of bike-sharing options, each opening a web page in
 * ShareBikeActivity. The presenter is injected in initInjector, attached in setPresenter and asked
 * to load in initData. It hands the result to showBikeData, which fills the ad and gives the list
 * to the adapter. Each card shows a logo, tip text, an optional label with its unit, an optional
 * tag icon, and a ride button whose tap picks one of two fixed pages by the item's code.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.CommonConfigModel;
import com.app.shanghai.metro.output.ShareBikeRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShareBikeTotalActivity extends BaseActivity implements ShareBikeContract.View2 {
    @BindView(R.id.iv_shareAd)
    ImageView ivShareAd; //广告
    @BindView(R.id.recy_shareBike)
    RecyclerView recyShareBike;

    /**
     * Filled during initInjector; setPresenter and initData both use it, so injection must come
     * first.
     */
    ShareBikeTotalPresenter presenter;

    private BaseQuickAdapter<CommonConfigModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_share_bike_2;
    }


    @Override
    public void initInjector() {
        getDataServiceComponent().visitShareBikeTotal(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.bicycle_sharing));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

        adapter = new BaseQuickAdapter<CommonConfigModel, BaseViewHolder>(R.layout.item_share_bike) {
            @Override
            protected void convert(BaseViewHolder helper, CommonConfigModel item) {
                convertItem(helper, item);
            }

            protected void convertItem(BaseViewHolder helper, CommonConfigModel item) {
                helper.setText(R.id.tvDesc, item.tips)
                        .setText(R.id.tvTimes, item.configLabel)
                        .addOnClickListener(R.id.btnToRide);
                ImageLoader2.load(mContext, (ImageView) helper.getView(R.id.ivIcon), item.logo);
                // The label and its unit are shown or hidden together, so an empty configLabel
                // never leaves a lone unit.
                if (!TextUtils.isEmpty(item.configLabel)) {
                    helper.setVisible(R.id.tvTimes, true).setVisible(R.id.tvTimeUnit, true);
                } else {
                    helper.setVisible(R.id.tvTimes, false).setVisible(R.id.tvTimeUnit, false);
                }
                if (TextUtils.isEmpty(item.tipsLogo)) {
                    helper.setVisible(R.id.ivUnion, false);
                } else {
                    helper.setVisible(R.id.ivUnion, true);
                }
                // Runs even when ivUnion is hidden; a non-empty but unknown tag keeps ivUnion
                // visible with resource 0 from getTipsIcon.
                helper.setImageResource(R.id.ivUnion, getTipsIcon(item.tipsLogo));
                // Only the exact code "ofo" gets the first label; any other code, including null,
                // gets the second, since equals is called on the literal.
                if ("ofo".equals(item.code)) {
                    helper.setText(R.id.btnToRide, "骑 OFO");
                } else {
                    helper.setText(R.id.btnToRide, "骑 摩拜");
                }
                // Sets each card to half the screen width, e.g. 540 px on a 1080 px screen, so two
                // cards fit side by side.
                ViewGroup.LayoutParams params = helper.getView(R.id.llContainer).getLayoutParams();
                params.width = ScreenUtils.getScreenWidth(mContext) / 2;
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyShareBike.setLayoutManager(manager);
        recyShareBike.setAdapter(adapter);

        // Only btnToRide is registered for child clicks in convertItem, so this handles the ride
        // button. The same "ofo" test used for the label decides which fixed page
        // ShareBikeActivity opens.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommonConfigModel model = (CommonConfigModel) adapter.getItem(position);
                if ("ofo".equals(model.code)) {
                    IntentNavigator.openShareBike(ShareBikeTotalActivity.this, "https://common.ofo.so/newdist/");
                } else {
                    IntentNavigator.openShareBike(ShareBikeTotalActivity.this, "https://h5.mobike.com/#/mobike-map?platform=122");
                }
            }
        });
    }

    /**
     * Maps a tag key to its drawable; null, empty and unknown keys give 0. The empty check must
     * come first, because a switch on a null String throws NullPointerException.
     */
    public int getTipsIcon(String tipsLogo) {
        if (TextUtils.isEmpty(tipsLogo)) {
            return 0;
        }
        switch (tipsLogo) {
            case "hui":
                return R.mipmap.ic_hui_copy;
            case "jian":
                return R.mipmap.ic_tag_jian;
            case "man":
                return R.mipmap.ic_tag_man;
            case "mian":
                return R.mipmap.ic_tag_mian;
            case "zhe":
                return R.mipmap.ic_tag_zhe;
            case "song":
                return R.mipmap.ic_tag_song;
            default:
                return 0;
        }
    }

    @Override
    public void initData() {
        presenter.loadData();
    }


    @Override
    public void showBikeData(ShareBikeRes res) {
        // Expects shareBikeAd to be present. A click handler is attached only when clickUrl is
        // non-empty, and it opens that page with an empty title.
        ImageLoader2.load(this, ivShareAd, res.shareBikeAd.imageUrl);
        if (!TextUtils.isEmpty(res.shareBikeAd.clickUrl)) {
            ivShareAd.setOnClickListener(v -> IntentNavigator.openH5Page(this, "", res.shareBikeAd.clickUrl));
        }
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(res.shareBikeList);
    }


    @Override
    public void onError(String errMsg) {
        showMsg(errMsg);
    }
}
