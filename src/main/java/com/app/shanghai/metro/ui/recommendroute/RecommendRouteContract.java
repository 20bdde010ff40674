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
 * Contract for the recommended-route screen. View2 lists what the presenter may call on the
 * screen, and Presenter lists what the screen may call.
 */
public interface RecommendRouteContract {


    interface View2 extends BaseView{
        void  showNoticeList(ArrayList<Notice>notices);
        void showTransitInfo(TInfo info);
        void showTransitModel(TInfoModel model);
        void showNotices(GetNoticesRes notices);
    }

    abstract class Presenter extends BasePresenter<View2>{
        /**
         * These methods are package-private, so implementations must sit in this package.
         */
        abstract void loadData();
        abstract void selectTransit(int position, Transit transit);
    }
}
