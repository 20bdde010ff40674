/*
 * Pairs an empty view interface with an abstract presenter typed to it, linking the report-detail
 * screen's view and presenter.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface LossDetailContract{

    interface View2 extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View2> {

    }
}
