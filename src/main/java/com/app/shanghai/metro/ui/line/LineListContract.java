/*
 * Pairs the line list screen's view callbacks with the abstract presenter behind them: the
 * presenter loads data and hands the station list and the line load list back through
 * showLineStations and showLineLoads.
 */
package com.app.shanghai.metro.ui.line;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.LineLoadModel;
import com.app.shanghai.metro.output.TlineFirstLastStation;

import java.util.List;

public interface LineListContract {
    interface LineListView extends BaseView {

        void showLineStations(List<TlineFirstLastStation> stations);

        void showLineLoads(List<LineLoadModel> data);
    }

    abstract class BaseLineListPresenter extends BasePresenter<LineListView> {

        abstract void loadLineStations();
    }
}
