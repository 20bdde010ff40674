/*
 * Lists service apology letters under a banner carousel. Dagger fills presenter in initInjector,
 * and setPresenter then attaches this view to it. initData requests letters at once and banners
 * 200 ms later, and the results come back through showLetters and showBanners. Tapping a row opens
 * that letter's detail, the subscribe button opens a choice dialog, and the carousel turns only
 * while the screen is resumed. onDestroy detaches the view from the presenter.
 */
package com.app.shanghai.metro.ui.apologyletter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.widget.SelectDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务道歉函列表
 */
public class ApologyLetterListActivity extends BaseActivity implements ApologyLetterContract.ApologyLetterContractView {

    /**
     * Set by injection in initInjector and null before that, so setPresenter, which dereferences
     * it, depends on that call having run first.
     */
    ApologyLetterPresenter presenter;
    @BindView(R.id.recy_apoloyLetter)
    RecyclerView                              recyApoloyLetter;
    @BindView(R.id.slideImageView)
    ConvenientBanner                          slideImageView;
    /**
     * Labels for the subscribe dialog; only the entry at position 0 is acted on in onClick.
     */
    @BindArray(R.array.subs_ids)
    String[]                                  subArray;

    /**
     * Starts with an empty list, and showLetters replaces its data as a whole.
     */
    private BaseQuickAdapter<ApologyLetter, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_apology_letter_list;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.app_service_apology_letter));
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitApologyLetterList(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        //进入界面时开启轮播
        slideImageView.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        slideImageView.stopTurning();
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<ApologyLetter, BaseViewHolder>(R.layout.item_apology_letter_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ApologyLetter item) {
                bindLetter(helper, item);
            }

            protected void bindLetter(BaseViewHolder helper, ApologyLetter item) {
                // effectTime is parsed with Long.valueOf, which throws NumberFormatException for
                // text that is not a whole number. The value is formatted as MM月dd日, so only month
                // and day appear, such as 03月05日.
                helper.setText(R.id.tv_title, item.letterTitle).setText(R.id.tv_date, DateUtil2.formatMillis(Long.valueOf(item.effectTime).longValue(), "MM月dd日"));
            }
        };
        recyApoloyLetter.setAdapter(adapter);
        recyApoloyLetter.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so position indexes the list last passed
                // to showLetters.
                ApologyLetter item = (ApologyLetter) adapter.getData().get(position);

                IntentNavigator.openApologyLetterDetail(ApologyLetterListActivity.this, item);


            }
        });
    }

    @Override
    public void initData() {
        presenter.loadLetters();

        //加载广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadBanners();
            }
        }, 200);
    }

    @OnClick({R.id.tv_usage_history, R.id.tv_subscribe})
    void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_subscribe) {
            // Builds the dialog from subArray. Position 0 opens email subscription for a logged-in
            // user and the login screen otherwise; any other position does nothing.
            SelectDialog selectDialog = new SelectDialog(this
                    , R.style.BottomDialog, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            if (AppUserInfoUitl.getInstance().isLogin()) {
                                IntentNavigator.openEmailSubscription(ApologyLetterListActivity.this);
                            } else {
                                IntentNavigator.openLogin(ApologyLetterListActivity.this);
                            }
                            break;
                        default:
                    }
                }
            }, Arrays.asList(subArray));

            selectDialog.show();
        } else if (viewId == R.id.tv_usage_history) {
            IntentNavigator.openApologyLetter(this);
        }
    }

    @Override
    public void showLetters(List<ApologyLetter> letters) {
        // Replaces the whole adapter list; an empty list clears every row.
        adapter.setNewData(letters);
    }

    @Override
    public void showBanners(List<BannerAd> ads) {
        // With no ads the carousel is left as the layout defines it and no pages are set.
        if (ads.size() > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slideImageView.getLayoutParams();
            // The banner must sit in a LinearLayout for this cast to hold. Its height follows
            // screen width: on a 1080-pixel-wide screen, 1080 / 4.01 ≈ 269.3, which the int cast
            // cuts to 269.
            params.height = (int) (ScreenUtils.getScreenWidth((Context) this) / 4.01);
            slideImageView.setLayoutParams(params);
            slideImageView.setVisibility(View.VISIBLE);

            // urls keeps the order of ads, so a page position in the click handler indexes the
            // same ad.
            List<String> urls = new ArrayList<>();
            for (BannerAd ad : ads) {
                urls.add(ad.imageUrl);
            }
            slideImageView.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, urls)

                    .setPageIndicator(new int[]{com.app.shanghai.library.R.drawable.banner_normal, com.app.shanghai.library.R.drawable.banner_position})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener((position) -> {
                       // A non-empty clickUrl opens an H5 page titled with the ad's title and
                       // reports the tap to MobUtil and JiCeUtil. Otherwise, non-empty tinyContent
                       // opens a local HTML page. With neither set, the tap does nothing.
                       if (!TextUtils.isEmpty(ads.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(this, ads.get(position).title, ads.get(position).clickUrl);
                            MobUtil.onApologyLetterEvent(this, ads.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(this, ads.get(position));
                        } else if (!TextUtils.isEmpty(ads.get(position).tinyContent)) {
                            IntentNavigator.openHtmlPage(this, new HtmlBean(ads.get(position).tinyTitle, ads.get(position).tinyContent));
                        }
                    })
                    .setCanLoop(urls.size() > 1);
        }
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in setPresenter.
        presenter.detachView();
    }


}
