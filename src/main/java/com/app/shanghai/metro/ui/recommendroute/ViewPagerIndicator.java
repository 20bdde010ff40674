/*
 * Keeps a row of dot ImageViews in step with a ViewPager of Transit routes and asks
 * RecommendRouteDetailAct to show the chosen route on each page change. The constructor adds one
 * dot per transit to the container and highlights the first. onPageSelected recolours the dots,
 * builds a planingDetailRes from the selected transit's segments, and passes the position to the
 * activity before asking it to draw that route. It must be registered as the pager's page change
 * listener to receive these calls.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.shanghai.library.R;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.output.planingDetailRes;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
   private int  selectedResId=R.drawable.shape_circle_white_small_bg;
   private int  unselectedResId=R.drawable.shape_circle_gray_small_bg;

   /**
    * Dot width and height in pixels, set directly on each dot's layout params.
    */
   private int  dotSize=30;
   private List<ImageView> dots=new ArrayList<>();
   private List<Transit> transits=new ArrayList<>();
    private int count;
   private  ViewPager viewPager;
   private  LinearLayout container;
      private Context context;
      RecommendRouteDetailAct activity;
      RouteActionHandler presenter;


    public ViewPagerIndicator(RecommendRouteDetailAct activity,Context context, ViewPager viewPager, LinearLayout container, RouteActionHandler presenter, List<Transit> transits) {
        this.context=context;
        this.activity=activity;
        this.viewPager=viewPager;
        this.container=container;
            // count is fixed here; from then on the dots and transits lists each hold count
            // entries.
            this.count=transits.size();
        this.presenter=presenter;
        this.transits.addAll(transits);

        for (int i=0;i<count;i++){
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewPager.LayoutParams.WRAP_CONTENT,ViewPager.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(params);
            params1.leftMargin=10;
            params1.rightMargin=10;
            params1.height=dotSize;
            params1.width=dotSize;
            if(i==0) imageView.setBackgroundResource(selectedResId);
            else  imageView.setBackgroundResource(unselectedResId);
            container.addView(imageView,params1);
            dots.add(imageView);

        }

    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i=0;i<count;i++){
            // Exactly one dot, the one at position modulo count, gets the selected background; all
            // others are reset.
            if(position%count == i) dots.get(i).setBackgroundResource(selectedResId);
            else dots.get(i).setBackgroundResource(unselectedResId);
        }
        // The detail object passed on carries only the selected transit's segments, with
        // noticeList set to null.
        planingDetailRes detailRes = new planingDetailRes();
        detailRes.segmentList=transits.get(position).segmentList;
        detailRes.noticeList=null;
        // The activity receives the position before showRoute is called with the same position.
        activity.setPosition(position);

        activity.showRoute(position,detailRes);

}

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
