/*
 * Declares the two view callbacks the list presenter calls: showItems for a page of key-value
 * records and finishLoading to stop the refresh and load-more indicators.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.commonKeyValue;

import java.util.List;

public interface LostFindContract {
    interface View extends BaseView{
        void showItems(List<commonKeyValue> items);
        void finishLoading();
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
