/*
 * Declares the contract between a route search screen and its presenter. View2 receives echoed
 * search items, saved collections and place suggestions. Presenter, bound to a View2 through
 * BasePresenter, covers location, suggestion search, collection loading, phrase handling and the
 * current point. Its abstract methods are package-private, so only classes in this package can
 * implement them.
 */
package com.app.shanghai.metro.ui.search;

import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.search.item.SearchItem;

import java.util.ArrayList;
import java.util.List;

public interface SearchContract2 {
    interface View2 extends BaseView {
        void showSearchItem(SearchItem item);

        void showCollections(ArrayList<stationCollect> data);

        void showTips(List<Tip> tips);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void requestLocation();

        abstract void searchTips(String content);

        abstract void loadCollections();

        abstract void handleSearchInput(String content, stationCollect home, stationCollect company);

        abstract SearchPointBean getCurrentPoint();
    }
}
