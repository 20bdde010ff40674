/*
 * Pairs the saved-list screen with its presenter. The view receives the loaded list, failure
 * notices and change notifications, while the presenter offers load, update, delete and add. The
 * presenter methods are package-private, so only this package can call or implement them.
 */
package com.app.shanghai.metro.ui.mine.collect;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.getCollectionListRes;

public interface CollectionContract {

    interface CollectionView extends BaseView {
        void showLoadFailed();

        void showCollectionList(getCollectionListRes result);

        void showCollectFailed();

        void onCollectionChanged();

        void onCollectionDeleted();
    }

    abstract class CollectionPresenter extends BasePresenter<CollectionView> {
        abstract void fetchCollections();

        abstract void updateCollection(CollectModReq collection);

        abstract void deleteCollection(String collectFlag, String collectId);

        abstract void addCollection(String regFlag, String collectFlag, String locName, String area, String pos);
    }
}
