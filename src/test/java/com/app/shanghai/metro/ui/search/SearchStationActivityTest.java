package com.app.shanghai.metro.ui.search;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.openFrom;
import static com.app.shanghai.metro.ui.Screens.tapRow;
import static com.app.shanghai.metro.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching a station or place by text, as the trip tab opens the search: the typed text brings
 * the places it names as tips, and the one picked is handed back as the search's result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchStationActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    private EventModels.SearchResult result;

    @Subscribe
    public void onPicked(EventModels.SearchResult picked) {
        result = picked;
    }

    @Test
    public void aTypedNameListsItsPlacesAndThePickedOneIsTheResult() throws Exception {
        EventBus.getDefault().register(this);
        SearchStationActivity search = openFrom(caller -> IntentNavigator.openStationSearch(caller, "0001"),
                SearchStationActivity.class);

        type(search, R.id.et_search, "人民广场");

        String tips = awaitShown(search, "人民广场(地铁站)1号口");
        assertTrue(tips, tips.contains("人民广场(地铁站)"));
        assertFalse(tips, tips.contains("徐家汇"));
        tapRow(search, R.id.tips_Rv, "人民广场(地铁站)1号口", 0);

        assertTrue(search.isFinishing());
        assertEquals("人民广场(地铁站)1号口", result.point.pointName);
        assertEquals("121.4733,31.2337", result.point.pointPosition);
    }
}
