package com.app.shanghai.metro.ui.mine.collect;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourites list the stations the user keeps. */
@RunWith(RobolectricTestRunner.class)
public class CollectListPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheFavouriteStations() throws Exception {
        screen = ScreenRecorder.withGateway();
        CollectListPresenter presenter = new CollectListPresenter(screen.repository());
        presenter.attachView(screen.view(CollectionContract.CollectionView.class));

        presenter.fetchCollections();

        getCollectionListRes res = (getCollectionListRes) screen.await("showCollectionList");
        assertEquals("莘庄", res.stationCollectList.get(0).collectName);
    }
}
