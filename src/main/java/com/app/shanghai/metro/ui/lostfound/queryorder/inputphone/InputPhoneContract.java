/*
 * Pairs an empty view interface with an abstract presenter typed to it, linking the phone-entry
 * screen's view and presenter.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface InputPhoneContract {

    interface View2 extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View2> {

    }
}
