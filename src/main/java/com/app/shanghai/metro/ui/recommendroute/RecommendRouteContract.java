package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.Transit;

import java.util.ArrayList;

/**
 * Contract for the recommended-route screen. RecommendRouteView lists what the presenter may call on the
 * screen, and Presenter lists what the screen may call.
 */
public interface RecommendRouteContract {


    interface RecommendRouteView extends BaseView{
        void  showRunNotices(ArrayList<Notice>notices);
        void showPromotion(TInfo info);
        void showInfoDetail(TInfoModel model);
        void showTransitNotices(GetNoticesRes notices);
    }

    abstract class Presenter extends BasePresenter<RecommendRouteView>{
        /**
         * These methods are package-private, so implementations must sit in this package.
         */
        abstract void requestRunNotices();
        abstract void requestTransitNotices(int position, Transit transit);
    }
}
