/*
 * Pairs the lost-item query screen with its presenter: the view receives user info as phone first,
 * then name, and the presenter base is typed to that view.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface LossQueryContract {
    interface LossQueryView extends BaseView {
        void showUserInfo(String phone,String name);
    }
    abstract class LossQueryPresenterBase extends BasePresenter<LossQueryContract.LossQueryView> {

    }
}
