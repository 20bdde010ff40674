/*
 * Defines what the password screen and its presenter owe each other. The view adds onModifySuccess
 * to BaseView, and the presenter, typed to that view, must implement package-private
 * modifyPassword(oldPwd, newPwd).
 */
package com.app.shanghai.metro.ui.mine.modify;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface ModifyPwdContract {
    interface View2 extends BaseView {
        void onModifySuccess();

    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void modifyPassword(String oldPwd, String newPwd);
    }
}
