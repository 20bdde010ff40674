package com.app.shanghai.metro.ui.activities;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Contract of the H5 campaign page. A page opened by a UnionPay route name first asks the server
 * for that page's address.
 */
public interface H5ActivitiesContract {

    interface View extends BaseView {
        void showUnionPage(String url);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadUnionPage(String unionCode);
    }
}
