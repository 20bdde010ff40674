/*
 * Shows a fixed, non-looping slideshow of four local drawables under the entrance-image title,
 * with a dot indicator driven by the banner's pager. initView styles the indicator, gives the
 * drawable ids to the banner, starts auto-advance every 3000 ms and then links the indicator to
 * the banner's pager. Tapping the image at index 3 opens the line list and closes this screen, and
 * selecting that page stops auto-advance. onPause also stops auto-advance.
 */
package com.app.shanghai.metro.ui.goout;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.NetworkImageViewHolderNormalLocal;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.Arrays;

import me.relex.circleindicator.CircleIndicator;

public class BlueOutImageActivity extends BaseActivity {


    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;

    /**
     * Order matters: the click and page listeners test position 3, the last of these four entries,
     * so adding or reordering images moves that trigger.
     */
    private Integer[] imageIds = {R.drawable.lantu_1, R.drawable.lantu_2,R.drawable.lantu_3,R.drawable.lantu_4};

    @Override
    public int getContentLayout() {
        return R.layout.activity_blue_out_image;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle( getString(R.string.entrance_image));
    }

    @Override
    public BasePresenter setPresenter() {
        // Returns null, so no presenter backs this screen; initInjector and initData are empty as
        // well.
        return null;
    }

    @Override
    public void initView() {
        ActivityTracker.track(this, 604897620);
        // 创建指示器
        circleIndicator.configureIndicator(DensityUtil2.dp2px(BlueOutImageActivity.this, 5.0F),
                DensityUtil2.dp2px(BlueOutImageActivity.this, 5.0F), DensityUtil2.dp2px(BlueOutImageActivity.this, 3.0F),
                R.animator.indicator_animator, R.animator.indicator_animator_reverse, R.drawable.indicator_board_selected,
                R.drawable.indicator_board_normal);
        banner.setPages(new CBViewHolderCreator<NetworkImageViewHolderNormalLocal>() {
            @Override
            public NetworkImageViewHolderNormalLocal createHolder() {
                return new NetworkImageViewHolderNormalLocal();
            }
        }, Arrays.asList(imageIds)).setOnItemClickListener(position -> {
            // Index 3 is the last image; tapping it opens the line list, and finish() closes this
            // activity.
            if(position==3){
                IntentNavigator.openLineList(BlueOutImageActivity.this);
                finish();
            }
        })
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Stops the timed turn as soon as the last page is selected, whether a
                        // timer tick or a swipe reached it; the null check covers a banner field
                        // that has already been cleared.
                        if(position==3){
                            if(banner!=null)
                            banner.stopTurning();
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {


                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                })
                .setCanLoop(false);
        // Advances one page every 3000 ms until page 3 is selected or the activity pauses.
        banner.startTurning(3000L);
        // Linked after setPages, because the indicator builds its dots from the page count of the
        // pager it is given.
        circleIndicator.setViewPager(banner.getViewPager());
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops auto-advance while the activity is paused; startTurning is called only in
        // initView, so resuming does not restart it.
        if(banner!=null) {
            banner.stopTurning();
        }
    }

}
