/*
 * Pairs the toilet screen's view, which receives a station's facility response, with an abstract
 * presenter type bound to that view.
 */
package com.app.shanghai.metro.ui.toilet;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.StationBaseRes;

public interface ToiletContract  {

    interface View2 extends BaseView{
        void showFacilities(StationBaseRes baseRes);
    }

    abstract class Presenter extends BasePresenter<ToiletContract.View2> {

    }
}
