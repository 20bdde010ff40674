package com.alipay.android.mapassist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alipay.android.mapassist.util.AMapUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.geocode.PoiItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapMainActivityTest {

    @Before
    public void setUp() {
        new LauncherApplicationAgent(RuntimeEnvironment.getApplication(), null);
    }

    private static PoiItem poi(String title, double lat, double lon) {
        PoiItem poi = new PoiItem();
        poi.setTitle(title);
        poi.setLatLonPoint(new LatLonPoint(lat, lon));
        return poi;
    }

    @Test
    public void foundPlacesAreListedAndATapOpensTheirDetail() {
        MapMainActivity activity = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        List<PoiItem> found = new ArrayList<>();
        found.add(poi("人民广场站", 31.23, 121.47));
        found.add(poi("陆家嘴站", 31.24, 121.50));
        activity.poiItems = found;

        activity.handler.sendEmptyMessage(1000);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.listPanel;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertTrue(activity.markerDetailShown);
        assertEquals(View.VISIBLE, activity.detailPanel.getVisibility());
    }

    @Test
    public void noPlacesFoundOnlyTellsTheUser() {
        MapMainActivity activity = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        activity.poiItems = new ArrayList<>();

        activity.handler.sendEmptyMessage(1000);
        activity.handler.sendEmptyMessage(1003);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.listPanel.getVisibility());
        assertEquals("\u9644\u8fd1\u6682\u65e0\u60a8\u67e5\u627e\u7684\u7f51\u70b9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCopiedPlaceSharesNoPointWithTheOriginal() {
        PoiItem original = poi("上海站", 31.25, 121.45);
        PoiItem copy = AMapUtil.copyPoiItem(original);
        assertEquals("上海站", copy.getTitle());
        assertNotSame(original.getLatLonPoint(), copy.getLatLonPoint());
        assertEquals(31.25, copy.getLatLonPoint().getLatitude(), 0);
    }
}
