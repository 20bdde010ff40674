/*
 * Pages the top home banners in a ViewPager. Each page is sized from the screen width and shows a
 * rounded banner image. A click opens a WeChat mini program when the banner has redirectParam
 * JSON, or opens clickUrl in the in-app H5 page otherwise; either way it then logs analytics and
 * reports the banner's burying-point model to the presenter.
 */
package com.app.shanghai.metro.ui.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.WechatMiniUtil;

import java.util.List;
import java.util.Map;

/**
 * 首页banner适配器
 */
public class HomeBannerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerAd> banners;
    private HomePresenterImpl clickListener;

    public HomeBannerAdapter(Context context, List<BannerAd> banners, HomePresenterImpl clickListener) {
        this.context = context;
        this.banners = banners;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.item_home_banner, null);
        ImageView itemImg = (ImageView) view.findViewById(R.id.iv_home_banner_img);

        // Usable width is the screen width minus 30dp; e.g. a 1080px screen at density 3 gives
        // 1080 - 90 = 990px.
        int kWidth = ScreenUtils.getScreenWidth(context) - DensityUtil2.dp2px(context, 30.0F);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemImg.getLayoutParams();
        // Keeps a 2.57:1 image ratio: 990 / 2.57 ≈ 385.2, truncated to 385px.
        layoutParams.height = (int) (kWidth / 2.57);
        itemImg.setLayoutParams(layoutParams);

        // The page adds 15dp below the image: 385 + 45 = 430px at density 3.
        int pageHeight = (int) (kWidth / 2.57) + DensityUtil2.dp2px(context, 15.0F);
        ViewGroup.LayoutParams page = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight);
        view.setLayoutParams(page);

        final BannerAd banner = banners.get(position);

        // Rounded corners here; the waist banner adapter loads its images plain.
        ImageLoader2.loadRounded(context, itemImg, banner.imageUrl, 3);

        itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // redirectParam takes priority over clickUrl; when both are empty the click does
                // nothing and nothing is logged or reported.
                if(!TextUtils.isEmpty(banner.redirectParam)){
                    // The JSON is read as a map whose userName and path entries are passed on as
                    // strings to the mini program call.
                    Map map = JsonUtil.jsonToObject(banner.redirectParam,Map.class);
                    WechatMiniUtil.callWxMiNiProgram(context, (String) map.get("userName"), (String) map.get("path"));
                    MobUtil.onHomeTopEvent(context, banner.title);
                    JiCeUtil.getInstance().clickStatistics(context, banner);
                    // The listener is optional; with null only the two analytics calls run.
                    if(clickListener != null){
                        clickListener.reportClick(banner.buryingPointModel);
                    }
                }else if(!TextUtils.isEmpty(banner.clickUrl)){
                    IntentNavigator.openH5Page(context, "", banner.clickUrl);
                    MobUtil.onHomeTopEvent(context, banner.title);
                    JiCeUtil.getInstance().clickStatistics(context, banner);
                    if(clickListener != null){
                        clickListener.reportClick(banner.buryingPointModel);
                    }
                }
            }
        });

        // isViewFromObject compares identity, so returning this same view as the page key is what
        // links page and view.
        container.addView(view);

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns null rather than throwing when the list is null or the position is out of range.
     */
    public BannerAd getBanner(int positon){
        try {
            if(banners != null){
                return banners.get(positon);
            }
        }catch (Exception ex){

        }
        return null;
    }
}
