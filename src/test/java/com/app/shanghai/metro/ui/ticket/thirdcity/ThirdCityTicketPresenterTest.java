package com.app.shanghai.metro.ui.ticket.thirdcity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The ride tab keeps the chosen city in TicketType; the merchant list from the server decides
 * whether that choice still stands, and a located city code leads to that city's open page.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdCityTicketPresenterTest {

    private ThirdCityTicketPresenter presenter;

    @Before
    public void init() {
        SharePreferenceUtils.init(RuntimeEnvironment.getApplication());
        presenter = new ThirdCityTicketPresenter(null);
    }

    private static List<QrMarchant> merchants(CityCode... cities) {
        List<QrMarchant> list = new ArrayList<>();
        for (CityCode city : cities) {
            QrMarchant merchant = new QrMarchant();
            merchant.merchantId = city.getCityCode();
            list.add(merchant);
        }
        return list;
    }

    @Test
    public void aCityTheServerNoLongerOffersIsDropped() {
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeWz.getCityCode());

        presenter.checkMerchantCity(merchants(CityCode.CityCodeXm, CityCode.CityCodeHf));

        assertEquals("", SharePreferenceUtils.getString("TicketType"));
    }

    @Test
    public void anOfferedCityOrShanghaiStays() {
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeQd.getCityCode());
        presenter.checkMerchantCity(merchants(CityCode.CityCodeWz, CityCode.CityCodeQd));
        assertEquals(CityCode.CityCodeQd.getCityCode(), SharePreferenceUtils.getString("TicketType"));

        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeSh.getCityCode());
        presenter.checkMerchantCity(merchants(CityCode.CityCodeWz));
        assertEquals(CityCode.CityCodeSh.getCityCode(), SharePreferenceUtils.getString("TicketType"));
    }

    @Test
    public void aCityCodeOpensItsOwnOpenPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openThirdCityCommonOpen(caller, "");
        ThirdCityCommonOpenActivity screen = Robolectric.buildActivity(ThirdCityCommonOpenActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        presenter.jumpToCity(false, screen, "0532");
        Intent qingdao = shadowOf(screen).getNextStartedActivity();
        assertEquals(ThirdCityCommonOpenActivity.class.getName(), qingdao.getComponent().getClassName());
        assertEquals(CityCode.CityCodeQd.getCityCode(), IntentNavigator.getSerializableExtra(qingdaoScreen(qingdao)));

        presenter.jumpToCity(false, screen, "025");
        assertEquals(ThridOpenRidingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity qingdaoScreen(Intent intent) {
        return Robolectric.buildActivity(Activity.class, intent).get();
    }
}
