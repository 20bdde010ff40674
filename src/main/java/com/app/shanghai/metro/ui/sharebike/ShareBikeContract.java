/*
 * Pairs the bike-list screen with its presenter: the view receives a ShareBikeRes to show, and the
 * presenter's package-private loadData fetches it.
 */
package com.app.shanghai.metro.ui.sharebike;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ShareBikeRes;

public interface ShareBikeContract {

    interface View2 extends BaseView {

        void showBikeData(ShareBikeRes shareBikeRes);
    }

    abstract class Presenter extends BasePresenter<View2> {

        /**
         * 加载共享单车数据
         */
        abstract void loadData();
    }
}
