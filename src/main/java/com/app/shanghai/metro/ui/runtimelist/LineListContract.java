/*
 * Pairs the line-list view, which receives rows through showLines, with an abstract presenter
 * bound to that view type whose loadLines starts fetching the line data.
 */
package com.app.shanghai.metro.ui.runtimelist;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.TlineFirstLastStation;

import java.util.List;

/**
 * 线路列表
 *
 */

public interface LineListContract {

    interface LineListView extends BaseView {

        void showLines(List<TlineFirstLastStation> list);
    }

    abstract class LineListPresenterBase extends BasePresenter<LineListView> {

        /**
         * 加载线路列表数据
         */
        abstract void loadLines();
    }
}
