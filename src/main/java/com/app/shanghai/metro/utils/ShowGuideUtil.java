/*
 * Shows a two-step guide on MainActivity, highlighting views[0] and then views[1] with circular
 * highlights. It reads the "isFirst" int through SharePreferenceUtils, and only when that is 0
 * does it build two controllers with leftDetails.with. Removing the first guide shows the second,
 * and showing the second stores isFirst = 1, so later calls skip the whole block.
 */
package com.app.shanghai.metro.utils;

import android.graphics.Color;
import android.view.View;

import com.app.shanghai.library.guide.HighLight;
import com.app.shanghai.library.guide.ShowControlRunnable;
import com.app.shanghai.library.guide.leftDetails;
import com.app.shanghai.library.guide.BillPresenter;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;

public class ShowGuideUtil {
    private static ShowGuideUtil Instance;

    /**
     * Lazily creates the single instance under a class lock with a second null check; the instance
     * keeps no state.
     */
    public static ShowGuideUtil getInstance(){
        if (Instance==null){
            synchronized (ShowGuideUtil.class){
                if (Instance==null){
                    Instance=new ShowGuideUtil();
                }
            }
        }
        return Instance;
    }

    /**
     * Needs at least two views, because views[0] and views[1] are indexed directly; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public void showGuide(MainActivity activity,View... views){

        // The flag is written only when the second guide's onShowed fires, not when the first
        // guide appears.
        if (SharePreferenceUtils.getInt("isFirst")==0){
            // Built before the first guide's controller because that controller's removal listener
            // calls guide2Controller.show(), and an anonymous class can only capture a local that
            // is already declared and final.
            final ShowControlRunnable guide2Controller = leftDetails.with(activity)
                    .setOnGuideChangedListener(new BillPresenter() {
                        @Override
                        public void onShowed(ShowControlRunnable controller) {
                            SharePreferenceUtils.putInt("isFirst",1);
                            //最后一个在显示时生成永久标记
                        }

                        @Override
                        public void onRemoved(ShowControlRunnable controller) {
                            //最后一个移除时不进行操作
                        }
                    })
                    .setBackgroundColor(0xFF000000)
                    .setLayoutRes(R.layout.guide2,new int[0])
                    .setEveryWhereCancelable(true)
                    .setBackgroundColor(Color.parseColor("#00000000"))
                    .addHighLight(views[1], HighLight.Type.CIRCLE)
                    .setLabel("guide2")
                    .alwaysShow(false)
                    .build();
            guide2Controller.resetLabel("guide2");
            guide2Controller.remove();

            final ShowControlRunnable guide1Controller =leftDetails.with(activity)
                    .setOnGuideChangedListener(new BillPresenter() {
                        @Override
                        public void onShowed(ShowControlRunnable controller) {
                        }

                        @Override
                        public void onRemoved(ShowControlRunnable controller) {
                            //第一个移除后显示第二个
                            guide2Controller.show();
                        }
                    })
                    .setBackgroundColor(0xFF000000)
                    .setLayoutRes(R.layout.guide1,new int[0])
                    .setEveryWhereCancelable(true)
                    .setBackgroundColor(Color.parseColor("#00000000"))
                    .addHighLight(views[0], HighLight.Type.CIRCLE)
                    .setLabel("guide1")
                    .alwaysShow(false)
                    .build();
            guide1Controller.resetLabel("guide1");
            guide1Controller.remove();

            guide1Controller.show();
        }
    }
}
