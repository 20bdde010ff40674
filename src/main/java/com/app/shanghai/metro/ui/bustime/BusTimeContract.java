/*
 * Defines what the bus time view must support, a completion callback on top of BaseView, and the
 * presenter base class, which asks for a route by a type string.
 */
package com.app.shanghai.metro.ui.bustime;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface BusTimeContract {

    interface BusTimeView extends BaseView {
        void onLoadComplete();
    }

    abstract class BusTimePresenter extends BasePresenter<BusTimeView> {
        /**
         * Package-private, so only classes in this package can call or implement it.
         */
        abstract  void requestRoute(String type);
    }

}
