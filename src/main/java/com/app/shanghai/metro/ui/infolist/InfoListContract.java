package com.app.shanghai.metro.ui.infolist;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Info;

import java.util.ArrayList;

/**
 * Contract of the information list (the home tab's "more" and function code 0005).
 */
public interface InfoListContract {

    interface View extends BaseView {
        /**
         * page 1 replaces the list, later pages are appended; lastPage ends the loading of more.
         */
        void showInfos(ArrayList<Info> infoList, int page, boolean lastPage);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadInfos(int page);
    }
}
