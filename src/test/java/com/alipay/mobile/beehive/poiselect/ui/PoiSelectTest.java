package com.alipay.mobile.beehive.poiselect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.poiselect.api.OnPoiSelectedListener;
import com.alipay.mobile.beehive.poiselect.api.PoiItemExt;
import com.alipay.mobile.beehive.poiselect.service.Impl.H5POIPickPlugin;
import com.alipay.mobile.beehive.poiselect.service.PoiSelectService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.GeocodeService;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.framework.service.OnReGeocodeListener;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.SearchPoiRequest;
import com.alipay.mobile.map.model.geocode.PoiItem;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiSelectTest {
    /** Answers a keyword search with two places (page 0 of 1). */
    static final class Places extends GeocodeService {
        final List<String> keywords = new ArrayList<>();

        @Override
        public List<ReGeocodeResult> reGeocode(LatLonPoint point, float radius, String appKey) {
            return null;
        }

        @Override
        public void reverse(LatLonPoint point, float radius, String appKey, OnReGeocodeListener listener) {
        }

        @Override
        public void searchpoi(Context context, String appKey, OnPoiSearchListener listener, SearchPoiRequest request) {
            keywords.add(request.getKeywords());
            List<PoiItem> found = new ArrayList<>();
            for (String title : new String[] {"人民广场", "人民公园"}) {
                PoiItem poi = new PoiItem();
                poi.setTitle(title);
                poi.setLatLonPoint(new LatLonPoint(31.23, 121.47));
                found.add(poi);
            }
            listener.onPoiSearched(found, 0, 1);
        }

        @Override
        protected void onCreate(Bundle bundle) {
        }

        @Override
        protected void onDestroy(Bundle bundle) {
        }
    }

    private final Places places = new Places();

    @Before
    public void setUp() {
        new LauncherApplicationAgent(RuntimeEnvironment.getApplication(), null);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .registerService(GeocodeService.class.getName(), places);
    }

    @Test
    public void aSearchedPlaceIsConfirmedToTheCaller() {
        List<String> picked = new ArrayList<>();
        PoiSelectService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(PoiSelectService.class.getName());
        service.setPoilistener(new OnPoiSelectedListener() {
            @Override
            public void onPoiSelected(PoiItemExt poiItem) {
                picked.add(poiItem.getTitle());
            }
        });
        Intent intent = new Intent().putExtra("mode", "list");
        ActivityController<PoiSelectActivity_> controller = Robolectric.buildActivity(PoiSelectActivity_.class, intent).setup();
        PoiListFragment list = (PoiListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("poi_list");

        list.searchBar.getSearchEditView().setText("人民");
        list.getKeyWordToSearch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("人民"), places.keywords);
        int headers = list.listView.getHeaderViewsCount();
        assertEquals(2, list.listView.getAdapter().getCount() - headers - list.listView.getFooterViewsCount());

        list.listView.performItemClick(null, headers + 1, headers + 1);
        list.titleBar.getRightButton().performClick();

        assertEquals(List.of("人民公园"), picked);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void confirmingWithoutAPlaceKeepsTheScreen() {
        ActivityController<PoiSelectActivity_> controller = Robolectric.buildActivity(PoiSelectActivity_.class,
                new Intent().putExtra("mode", "list")).setup();
        PoiListFragment list = (PoiListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("poi_list");

        list.titleBar.getRightButton().performClick();

        assertTrue(!controller.get().isFinishing());
        assertTrue(list.titleBar.getRightButton().isEnabled());
    }

    @Test
    public void aPageSendingNullCoordinatesStillGetsThePicker() {
        JSONObject params = new JSONObject();
        params.put("mode", "list");
        params.put("latitude", null);
        params.put("radius", null);
        H5BridgeContext page = new H5BridgeContext() {
            public boolean sendBridgeResult(JSONObject result) { return true; }
            public boolean sendBridgeResult(String key, Object value) { return true; }
            public boolean sendError(H5Event event, H5Event.Error error) { return true; }
        };

        assertTrue(new H5POIPickPlugin().handleEvent(new H5Event(H5POIPickPlugin.GET_POI, params, null), page));
        PoiSelectService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(PoiSelectService.class.getName());
        assertNotNull(service.getPoiSelectListener());
    }
}
