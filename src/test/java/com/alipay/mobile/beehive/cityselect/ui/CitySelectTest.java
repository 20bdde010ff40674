package com.alipay.mobile.beehive.cityselect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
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
public class CitySelectTest {
    private final List<String> chosen = new ArrayList<>();
    private CitySelectService service;

    @Before
    public void setUp() {
        new LauncherApplicationAgent(RuntimeEnvironment.getApplication(), null);
        BackgroundExecutor.setExecutor(Runnable::run);
        service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(CitySelectService.class.getName());
    }

    @After
    public void tearDown() {
        BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
    }

    /** Opens the picker through the service and taps the named city in the full list. */
    private SelectCityFragment pick(String city) {
        service.callCitySelect(new CitySelectService.ICitySelectCallBack2() {
            @Override
            public void onCitySelect(CityVO picked) {
                chosen.add(picked.city);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SelectCityActivity_> controller = Robolectric.buildActivity(SelectCityActivity_.class, opened).setup();
        SelectCityFragment fragment = (SelectCityFragment) controller.get().getSupportFragmentManager().findFragmentByTag("frag#0");
        if (city != null) {
            ListView list = fragment.mCityListView;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (city.equals(((CityVO) list.getAdapter().getItem(i)).city)) {
                    list.performItemClick(null, i, i);
                    assertTrue(controller.get().isFinishing());
                    return fragment;
                }
            }
            throw new AssertionError(city + " not listed");
        }
        return fragment;
    }

    @Test
    public void aPickedCityReachesTheCallerAndLeadsTheHistory() {
        pick("北京");
        pick("上海");
        pick("北京");
        assertEquals(List.of("北京", "上海", "北京"), chosen);

        SelectCityFragment next = pick(null);
        assertEquals(2, next.historyCityList.size());
        assertEquals("北京", next.historyCityList.get(0).city);
        assertEquals("上海", next.historyCityList.get(1).city);
    }

    @Test
    public void theListIsIndexedByFirstLetter() {
        SelectCityFragment fragment = pick(null);
        ListView list = fragment.mCityListView;
        int s = fragment.mIndexer.get("S");
        assertEquals("S", SelectCityFragment.letter((CityVO) list.getAdapter().getItem(s)));
        assertTrue(SelectCityFragment.letter((CityVO) list.getAdapter().getItem(s - 1)).compareTo("S") < 0);
        assertEquals("上海", fragment.removeCitySuffix("上海市"));
    }
}
