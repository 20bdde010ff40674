/*
 * Defines what the station search screen and its presenter must provide each other: the view shows
 * collected stations, place tips, a chosen tip and history labels, and can clear tips, while the
 * presenter loads collections and history, requests location, searches by keyword, records a
 * chosen tip into history and clears history.
 */
package com.app.shanghai.metro.ui.search;

import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.stationCollect;

import java.util.ArrayList;
import java.util.List;

public interface SearchContract {


    interface SearchView extends BaseView {

        void showCollects(ArrayList< stationCollect > collects);

        void showSearchTips(List< Tip > tips);

        void showSelectedTip(Tip tip);

        void showHistoryTags(ArrayList< LabelTag > tags);

        void clearTips();
    }

    /**
     * Presenter methods are package-private abstract, so only classes in this package can
     * implement or call them.
     */
    abstract class SearchPresenter extends BasePresenter< SearchView > {

        abstract void loadCollections();

        abstract void requestLocation();

        abstract void addToHistory(Tip tip);

        abstract void searchByKeyword(String queryText);

        abstract void loadHistory();
        abstract void clearHistory();
    }

}
