package com.app.shanghai.metro.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The station search keeps the places picked from the tips as its history, shown as tags.
 */
@RunWith(RobolectricTestRunner.class)
public class StationSearchPresenterTest {

    private StationSearchPresenter presenter;
    private SearchScreen screen;

    @Before
    public void attach() {
        presenter = new StationSearchPresenter(null);
        screen = new SearchScreen();
        presenter.attachView(screen);
    }

    @Test
    public void aPickedTipIsShownInTheHistoryNextTime() {
        presenter.loadHistory();
        presenter.addToHistory(tip("人民广场", 31.233, 121.475));
        presenter.addToHistory(tip("莘庄", 31.111, 121.385));

        presenter.loadHistory();

        assertEquals(2, screen.tags.size());
        assertEquals("人民广场", screen.tags.get(0).getTitle());
        assertEquals("121.475,31.233", screen.tags.get(0).getContent());
        assertEquals("莘庄", screen.tags.get(1).getTitle());
    }

    @Test
    public void clearingTheHistoryEmptiesItForGood() {
        presenter.loadHistory();
        presenter.addToHistory(tip("人民广场", 31.233, 121.475));

        presenter.clearHistory();
        assertEquals(0, screen.tags.size());

        screen.tags = null;
        presenter.loadHistory();
        assertNull(screen.tags);
    }

    private static Tip tip(String name, double lat, double lng) {
        Tip tip = new Tip();
        tip.setName(name);
        tip.setPostion(new LatLonPoint(lat, lng));
        return tip;
    }

    private static class SearchScreen extends GatewayViewStub implements SearchContract.SearchView {
        ArrayList<LabelTag> tags;

        @Override
        public void showHistoryTags(ArrayList<LabelTag> tags) {
            this.tags = tags;
        }

        @Override
        public void showCollects(ArrayList<stationCollect> collects) {
        }

        @Override
        public void showSearchTips(List<Tip> tips) {
        }

        @Override
        public void showSelectedTip(Tip tip) {
        }

        @Override
        public void clearTips() {
        }
    }
}
