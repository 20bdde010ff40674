/*
 * A banner carousel that inflates a ViewPager and a CircleIndicator into itself and feeds the
 * pager from `bannerInfoList`. setValue swaps the list and notifies the adapter; because the
 * adapter reports POSITION_NONE, every page is rebuilt from the new list. Each page is an
 * ImageView that loads its banner image with rounded corners and, when tapped, opens the banner's
 * clickUrl as an H5 page if it is non-empty. The dot indicator is attached only when there is more
 * than one banner.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.BannerAd;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class SlideImageView extends RelativeLayout {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bannerIndicator)
    CircleIndicator circleIndicator;
    private ArrayList<BannerAd> bannerInfoList;

    private SlideImagePagerAdapter slideImagePagerAdapter;
    public SlideImageView(Context context) {
        super(context);

        // Inflating before bind is required because bind finds viewPager and bannerIndicator among
        // the inflated children, and init uses both.
        inflate(context, R.layout.view_slide_image, this);
        ButterKnife.bind(this);

        init();

    }

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_slide_image, this);

        ButterKnife.bind(this);

        init();
    }
    /**
     * Corner radius passed to the image loader, with a default of 2. instantiateItem reads it when
     * each page is created.
     */
    private int radius = 2;

    public void init() {

        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The dots are 5 dp wide and 5 dp high with a 2 dp margin, converted to pixels. The
        // banner_position drawable marks the selected page.
        circleIndicator.configureIndicator(DensityUtil2.toPx(getContext(), 5.0F), DensityUtil2.toPx(getContext(), 5.0F),
                DensityUtil2.toPx(getContext(), 2.0F), R.animator.indicator_animator, R.animator.indicator_animator,
                com.app.shanghai.library.R.drawable.banner_position, com.app.shanghai.library.R.drawable.banner_normal);
        // Starting with an empty list makes getCount return 0 until setValue supplies banners.
        bannerInfoList = new ArrayList<>();

        slideImagePagerAdapter = new SlideImagePagerAdapter();
        viewPager.setAdapter(slideImagePagerAdapter);

    }

    public void setValue(ArrayList<BannerAd> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
        slideImagePagerAdapter.notifyDataSetChanged();
        // The list must be non-null. With zero or one banner the indicator is never attached to
        // the pager.
        if (bannerInfoList.size() > 1) {
            circleIndicator.setViewPager(viewPager);
        }
    }

    public void setValue(ArrayList<BannerAd> bannerInfoList,int radius) {
        this.bannerInfoList = bannerInfoList;
        slideImagePagerAdapter.notifyDataSetChanged();
        if (bannerInfoList.size() > 1) {
            circleIndicator.setViewPager(viewPager);
        }
        // The radius is stored after notifying the adapter, so it applies to pages instantiated
        // from then on.
        this.radius = radius;
    }

    class SlideImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerInfoList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as gone on each
            // notifyDataSetChanged, so old images are replaced rather than reused.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageLoader2.loadRounded(getContext(), imageView, bannerInfoList.get(position).imageUrl,radius);

            // The listener looks up `position` in whatever list is current when it is tapped, not
            // the list at creation time.
            imageView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bannerInfoList.get(position).clickUrl)) {
                    IntentNavigator.openH5Page(getContext(), "", bannerInfoList.get(position).clickUrl);
                }
            });

            // The same view is added and returned, because isViewFromObject matches pages to keys
            // by identity.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
