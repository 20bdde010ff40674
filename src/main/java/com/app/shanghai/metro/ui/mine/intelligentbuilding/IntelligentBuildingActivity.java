/*
 * Shows one ViewPager page per entry returned by service.getAccessCode, each with a QR image and
 * an entrance name. onResume starts TimeCountUtil.interval with an argument of 60, and each tick
 * requests the codes; a response with errCode "9999" and non-null data replaces codeModels,
 * inflates one page view per entry into views, and refreshes MyPagerAdapter and the
 * CircleIndicator. The adapter fills each page in instantiateItem by encoding the matching entry's
 * qCode into an image loaded with Glide. onPause cancels the timer, and initData raises the window
 * brightness to full.
 */
package com.app.shanghai.metro.ui.mine.intelligentbuilding;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.output.AccessCodeRsp;
import com.app.shanghai.metro.output.qCodeModel;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class IntelligentBuildingActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.circle_indicator)

    CircleIndicator circleIndicator;
    /**
     * Not bound by ButterKnife: IntelligentBuildingActivityMembersInjector writes this field
     * directly, so it has to stay non-private, and loadAccessCodes needs it set.
     */
    MetroRepository service;
    /**
     * views and codeModels line up by index: page i shows views.get(i) filled from
     * codeModels.get(i), and handleResponse replaces both together.
     */
    private List<View> views;
    private List<qCodeModel> codeModels;
    private IntelligentBuildingActivity.MyPagerAdapter pagerAdapter;
    private LayoutInflater inflater;


    @Override
    public int getContentLayout() {
        return 604242010;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitIntelligentBuilding(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(604569680));
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; the activity calls the repository itself.
        return null;
    }

    @Override
    public void initView() {

        ActivityTracker.setTitle(this, 604897620);


        // The three sizes are given in dp and converted to pixels with DensityUtil2 before being
        // passed on.
        circleIndicator.configureIndicator(DensityUtil2.dp2px(this, 10.0f),
                DensityUtil2.dp2px(this, 10.0f), DensityUtil2.dp2px(this, 5.0f)
                , R.animator.indicator_animator,
                R.animator.indicator_animator_reverse, 604111802, 604111805);

        inflater = LayoutInflater.from(this);
        // views starts empty, so the adapter reports zero pages until the first successful
        // response.
        views = new ArrayList<>();
        pagerAdapter = new IntelligentBuildingActivity.MyPagerAdapter();

        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatViewManager.getInstance().hide();
    }

    @Override
    public void initData() {
        setMaxBrightness();
    }

    private void setMaxBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1.0f is the top of the screenBrightness range and applies only to this window.
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);
    }

    // Reloads the access codes on every timer tick and rebuilds the pages
    public void loadAccessCodes() {

        showLoading();
        // This timer is restarted on each onResume and is matched by TimeCountUtil.cancel in
        // onPause.
        TimeCountUtil.interval(60, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long aLong) {

                // Views are kept until a response with codes arrives, then rebuilt together with
                // notifyDataSetChanged.
                service.getAccessCode(new TokenAwareObserver() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleResponse((AccessCodeRsp) baseResponse);
                    }

                    protected void handleResponse(AccessCodeRsp rsp) {
                        // A response that arrives while isPause is set is ignored, but hideLoading
                        // still runs after this check.
                        if (!isPause) {
                            if (StringUtils.equals(rsp.errCode, "9999")) {
                                // A "9999" response with null data changes nothing and leaves the
                                // earlier pages in place; other codes only show errMsg.
                                if (rsp.data != null) {
                                    codeModels = rsp.data;
                                    views.clear();
                                    for (qCodeModel codeModel : rsp.data) {
                                        // Each view is inflated without a parent; instantiateItem
                                        // adds it to the ViewPager's container later.
                                        View v = inflater.inflate(604242401, null, false);
                                        views.add(v);
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                    // Binding the indicator again after the data change makes its
                                    // dots match the new page count.
                                    circleIndicator.setViewPager(viewPager);
                                }
                            } else {
                                showMsg(rsp.errMsg);
                            }
                        }
                        hideLoading();

                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        // A failure only clears the loading indicator; the current pages stay.
                        hideLoading();

                    }

                });
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        TimeCountUtil.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccessCodes();
    }

    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager destroy and re-create every page on
            // notifyDataSetChanged, so the newly inflated views replace the old ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the View itself, which matches what instantiateItem returns.
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            Object page = null;
            try {

                View view = views.get(position);
                qCodeModel codeModel = codeModels.get(position);
                // The image is 300 by 300 dp, converted to pixels, and the last argument is passed
                // as null.
                byte[] code = EncodingUtils.createQRImageNingBo(codeModel.qCode, DensityUtil2.dp2px(IntelligentBuildingActivity.this, 300.0f),
                        DensityUtil2.dp2px(IntelligentBuildingActivity.this, 300.0f), null);
                // Glide shows the placeholder until the encoded bytes load into iv_qrcode.
                Glide.with(IntelligentBuildingActivity.this)
                        .load(code)
                        .placeholder(604111713)
                        .into((ImageView) view.findViewById(R.id.iv_qrcode));
                ((TextView) view.findViewById(R.id.tv_entrance_name)).setText(codeModel.entrance.getEntranceName());
                container.addView(view);
                // Any exception leaves page null, and that null is returned as the page key.
                page = views.get(position);
            } catch (Exception e) {
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page's key object is the view itself, so it is removed directly.
            container.removeView((View) object);
        }
    }

}
