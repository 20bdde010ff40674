package com.app.shanghai.metro.ui.choicestation;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.ScreenRecorder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stations near the phone (the station picker's "detail" query; no screen a user reaches shows
 * them yet, so its presenter is asked): each place gets its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceStationPresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void eachPlaceGetsTheStationsNearIt() throws Exception {
        assertEquals("[人民广场, 黄陂南路, 南京西路]", stationsNear(31.2304, 121.4737).toString());
        assertEquals("[陆家嘴, 南京东路, 世纪大道]", stationsNear(31.2381, 121.5027).toString());
        assertEquals("[]", stationsNear(31.1945, 121.3206).toString()); // 虹桥火车站: none listed
    }

    /** The names of the stations the presenter hands its screen for a phone at the given place. */
    @SuppressWarnings("unchecked")
    private static List<String> stationsNear(double latitude, double longitude) throws Exception {
        // the phone's earlier fix grows old (the app keeps one for 20 s), as Screens.App drops it between tests
        Field kept = LocationHelper.class.getDeclaredField("lastLocation");
        kept.setAccessible(true);
        kept.set(null, null);
        Screens.locate(RuntimeEnvironment.getApplication(), latitude, longitude);
        ScreenRecorder screen = ScreenRecorder.withGateway();
        try {
            ChoiceStationPresenter presenter = new ChoiceStationPresenter(screen.repository());
            presenter.attachView(screen.view(ChoiceStationContract.View2.class));
            presenter.loadNearbyStations();
            List<String> names = new ArrayList<>();
            for (Station station : (List<Station>) screen.await("showNearbyStations")) names.add(station.stName);
            return names;
        } finally {
            screen.stop();
        }
    }
}
