/*
 * Pairs the report list screen with its presenter. The view accepts a list of applyInfo, and the
 * presenter base requires loadList, which takes an apply state plus the owner's name and phone.
 * loadList is package-private, so its callers must be in this package.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.applyInfo;

import java.util.List;

public interface LossQueryListContract {
    interface LossQueryListView extends BaseView {

        void showList(List<applyInfo> list);
    }

    abstract class LossQueryListPresenterBase extends BasePresenter<LossQueryListView> {

        abstract void loadList(String apply_state, String loss_name, String loss_phone);
    }
}
