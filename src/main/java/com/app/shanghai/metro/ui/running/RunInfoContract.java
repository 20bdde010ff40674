/*
 * Pairs the notice screen's view, which receives the loaded list through showNotices, with an
 * abstract presenter bound to that view type whose loadNotices starts the fetch.
 */
package com.app.shanghai.metro.ui.running;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Notice;

import java.util.ArrayList;

public interface RunInfoContract {

    interface RunInfoView extends BaseView {
        void showNotices(ArrayList<Notice> notices);

    }

    abstract class RunInfoPresenterBase extends BasePresenter<RunInfoView> {
        /**
         * 加载通知列表
         */
        abstract void loadNotices();
    }

}
