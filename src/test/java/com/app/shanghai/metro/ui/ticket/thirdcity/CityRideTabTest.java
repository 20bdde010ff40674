package com.app.shanghai.metro.ui.ticket.thirdcity;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MarchantListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragment;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketFragment;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ride tab of another city: the tab shows the code of the city chosen in TicketType, and the
 * city picker switches the tab to another city.
 */
@RunWith(RobolectricTestRunner.class)
public class CityRideTabTest {
    @Rule
    public final Screens.App app = new Screens.App();
    @Rule
    public final InterconPlatform platform = new InterconPlatform();

    /** Opens the main screen and taps the ride tab with the given city chosen before. */
    private static MainActivity rideTab(CityCode city) {
        SharePreferenceUtils.putString("TicketType", city.getCityCode());
        MainActivity main = Screens.open(MainActivity.class);
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("the ride tab does not show " + type.getSimpleName());
    }

    private static boolean showsCode(ImageView code) {
        return code.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void theHefeiTabShowsTheServersCode() throws Exception {
        HeFeiTicketFragment tab = shown(rideTab(CityCode.CityCodeHf), HeFeiTicketFragment.class);
        ImageView code = tab.getView().findViewById(R.id.imgScanCode);

        await(() -> showsCode(code));

        assertTrue(showsCode(code));
        assertEquals(View.VISIBLE, code.getVisibility());
    }

    @Test
    public void theNingboTabShowsTheInterconnectionCode() throws Exception {
        platform.answers.put("/cics/sdk/get/payment/list", "{\"code\":1000,\"data\":{\"targetOrgID\":\"ningbo_metro\","
                + "\"targetUserID\":\"nb-7\",\"payList\":[{\"payChannel\":\"ALIPAY\",\"isBind\":1,"
                + "\"payType\":\"CARD_DEDUCT\",\"payInfoID\":\"p1\",\"extendJson\":\"\"}]}}");
        platform.answers.put("/cics/sdk/get/inside/qrcode/auth/data", "{\"code\":1000,\"data\":{\"platformAuthSign\":\"sign-1\","
                + "\"platformBizContent\":\"{\\\"userInst\\\":\\\"shanghai_metro\\\",\\\"userId\\\":\\\"2088000000000001\\\","
                + "\\\"aimedChannelModel\\\":\\\"bus\\\",\\\"cardType\\\":\\\"S0330200\\\",\\\"cardNo\\\":\\\"3100000000000001\\\"}\"}}");
        NingBoTicketFragment tab = shown(rideTab(CityCode.CityCodeNbNew), NingBoTicketFragment.class);
        ImageView code = tab.getView().findViewById(R.id.imgScanCode);

        await(() -> showsCode(code));

        assertTrue(showsCode(code));
    }

    @Test
    public void pickingAnotherOpenedCityRebuildsTheRideTab() throws Exception {
        MainActivity main = rideTab(CityCode.CityCodeHf);
        HeFeiTicketFragment hefei = shown(main, HeFeiTicketFragment.class);

        hefei.getView().findViewById(R.id.tvNewCity).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MarchantListDialog);
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.marchant_reclycler);
        Screens.layout(cities);
        View wenzhou = null;
        for (int i = 0; i < cities.getChildCount(); i++) {
            TextView name = cities.getChildAt(i).findViewById(R.id.cartype_tv);
            if ("温州轨道".contentEquals(name.getText())) {
                wenzhou = cities.getChildAt(i);
            }
        }
        wenzhou.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CityCode.CityCodeWz.getCityCode(), SharePreferenceUtils.getString("TicketType"));
        shown(main, WenZhouTicketFragment.class);
    }

    @Test
    public void theQingdaoTabsRecordLinkOpensTheRidingRecords() {
        MainActivity main = rideTab(CityCode.CityCodeQd);
        QingDaoTicketFragment qingdao = shown(main, QingDaoTicketFragment.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the tab itself asked for (Bluetooth) are not the record link's
        }

        qingdao.getView().findViewById(R.id.lay_travel_record).performClick();

        assertEquals(RidingRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
