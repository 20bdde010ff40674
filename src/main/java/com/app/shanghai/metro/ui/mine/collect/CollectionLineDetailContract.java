/*
 * Defines the single exchange for the route detail screen: the presenter loads a detail by id and
 * passes the result to showLineDetail.
 */
package com.app.shanghai.metro.ui.mine.collect;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.lineCollectDetailRes;

public interface CollectionLineDetailContract {

    interface CollectionLineDetailView extends BaseView {
        void showLineDetail(lineCollectDetailRes detail);
    }

    abstract class CollectionLineDetailPresenter extends BasePresenter<CollectionLineDetailView> {
        abstract void fetchLineDetail(String lineId);
    }
}
