package com.app.shanghai.metro.ui.ticket.thirdcity;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.library.widget.LoadingDialog;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.running.RunInfoActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The ride tab of another city: the tab shows the code of the city chosen in TicketType, the city
 * picker switches the tab to another city, and the tab's links open the city's records and bills.
 * A rider who has not opened the city gets the server's refusal instead of a code.
 */
@RunWith(RobolectricTestRunner.class)
public class CityRideTabTest {
    @Rule
    public final Screens.App app = new Screens.App();
    @Rule
    public final InterconPlatform platform = new InterconPlatform();

    /** The city codes are the signed-in rider's own (the first user's, who opened them, unless a test signs in another). */
    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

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
    public void aRiderWhoHasNotOpenedHefeiIsToldSoAndGetsNoCode() throws Exception {
        Screens.signIn("13900139000", "secret2");
        HeFeiTicketFragment tab = shown(rideTab(CityCode.CityCodeHf), HeFeiTicketFragment.class);

        assertEquals("未开通合肥乘车码", Screens.awaitToast("未开通合肥乘车码"));
        assertFalse(showsCode(tab.getView().findViewById(R.id.imgScanCode)));
    }

    @Test
    public void aRiderWhoHasNotOpenedSuzhouIsSentToOpenItAndGetsNoCode() throws Exception {
        Screens.signIn("13900139000", "secret2");
        MainActivity main = rideTab(CityCode.CityCodeSz);

        assertEquals("请先开通银联乘车码", Screens.awaitToast("请先开通银联乘车码"));
        // the city list shows Suzhou as not opened for this rider, with its open button
        View suzhou = cityRow(shown(main, SuZhouTicketFragment.class), "苏州轨道");
        assertEquals(main.getString(R.string.waite_open), Screens.text(suzhou.findViewById(R.id.tv_open)));
        assertEquals(View.VISIBLE, suzhou.findViewById(R.id.car_addcar).getVisibility());
    }

    @Test
    public void aSuzhouOrWuxiRiderTheServerDoesNotLetRideIsToldSoAndNotLeftLoading() throws Exception {
        app.answer("com.bangdao.metro.travel.interConnectSZ.qrCodeConsult", "{\"errCode\":\"9999\",\"errMsg\":\"暂不能乘车\",\"enable\":false}");
        for (CityCode city : new CityCode[]{CityCode.CityCodeSz, CityCode.CityCodeWx}) {
            ShadowToast.reset();
            rideTab(city);

            assertEquals("暂不能乘车", Screens.awaitToast("暂不能乘车"));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        }
    }

    @Test
    public void theNingboTabShowsTheInterconnectionCode() throws Exception {
        platform.answers.put("/cics/sdk/get/payment/list", "{\"code\":1000,\"data\":{\"targetOrgID\":\"ningbo_metro\","
                + "\"targetUserID\":\"nb-7\",\"payList\":[{\"payChannel\":\"ALIPAY\",\"isBind\":1,"
                + "\"payType\":\"CARD_DEDUCT\",\"payInfoID\":\"p1\",\"extendJson\":\"\"}]}}");
        platform.answers.put("/cics/sdk/get/inside/qrcode/auth/data", "{\"code\":1000,\"data\":{\"platformAuthSign\":\"sign-1\","
                + "\"platformBizContent\":\"{\\\"userInst\\\":\\\"shanghai_metro\\\",\\\"userId\\\":\\\"2088000000000001\\\","
                + "\\\"aimedChannelModel\\\":\\\"bus\\\",\\\"cardType\\\":\\\"S0330200\\\",\\\"cardNo\\\":\\\"3302000000000001\\\"}\"}}");
        NingBoTicketFragment tab = shown(rideTab(CityCode.CityCodeNbNew), NingBoTicketFragment.class);
        ImageView code = tab.getView().findViewById(R.id.imgScanCode);

        await(() -> showsCode(code));

        assertTrue(showsCode(code));
    }

    @Test
    public void aChangzhouCodeTheServerDoesNotEnableIsExplainedAndLeavesNoLoading() throws Exception {
        app.answer("com.bangdao.metro.travel.interConnectSZ.qrCodeConsult",
                "{\"errCode\":\"9999\",\"errMsg\":\"常州乘车码暂停服务\",\"enable\":false}");
        rideTab(CityCode.CityCodeCz);

        assertEquals("常州乘车码暂停服务", Screens.awaitToast("常州乘车码暂停服务"));
        Screens.App.settle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    /**
     * The signed-in user's Xiamen tab on a phone with Bluetooth LE switched on, once it shows the
     * code (the SDK is set up only when the tab's token request has answered) and its tip line.
     */
    private static MainActivity xiamenTab() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainActivity main = rideTab(CityCode.CityCodeXm);
        ImageView code = shown(main, XiaMenTicketFragment.class).getView().findViewById(R.id.img_scan_code);
        await(() -> glideCode(code) != null);
        awaitTipLine(shown(main, XiaMenTicketFragment.class));
        return main;
    }

    /** The Xiamen tab's wallet details, opened from its wallet link. */
    private static MyWalletDetailAct xiamenBills() throws Exception {
        MainActivity main = xiamenTab();
        Screens.tap(shown(main, XiaMenTicketFragment.class).getView().findViewById(R.id.tv_my_wallet));
        MyWalletOtherCityAct wallet = Screens.next(main, MyWalletOtherCityAct.class);
        Screens.tap(wallet.findViewById(R.id.lay_wallet_detail));
        return Screens.next(wallet, MyWalletDetailAct.class);
    }

    @Test
    public void theXiamenTabShowsTheCodeOfTheServersKeyFactor() throws Exception {
        ImageView code = shown(xiamenTab(), XiaMenTicketFragment.class).getView().findViewById(R.id.img_scan_code);

        assertTrue(glideCode(code) instanceof GlideDrawable);
        assertEquals(View.VISIBLE, code.getVisibility());
    }

    @Test
    public void theXiamenTabsWalletListsTheRidesTheSdksServerKeeps() throws Exception {
        long exit = System.currentTimeMillis() / 1000 - 600;
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(exit * 1000));
        platform.answers.put("/api/v2/order/third-acc/order", "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"area\":\"350200\","
                + "\"createdAt\":\"" + at + "\",\"enterSite\":\"镇海路\",\"enterTime\":" + (exit - 1500) + ",\"exitSite\":\"吕厝\","
                + "\"exitTime\":" + exit + ",\"id\":1,\"industry\":\"6102221\",\"orderId\":\"XM" + exit + "\",\"thisFee\":300,"
                + "\"payFee\":300,\"updatedAt\":\"" + at + "\",\"userId\":\"U100000\"}]}");
        MyWalletDetailAct bills = xiamenBills();

        assertThat(Screens.awaitShown(bills, "镇海路"), containsString("-3.00"));
    }

    /** The Xiamen SDK's server's answer of one ride, from 镇海路 to 吕厝. */
    private static final String A_XIAMEN_RIDE = "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"area\":\"350200\","
            + "\"createdAt\":\"2026-12-12 08:31:00\",\"enterSite\":\"镇海路\",\"enterTime\":1797033900,\"exitSite\":\"吕厝\","
            + "\"exitTime\":1797035460,\"id\":1,\"industry\":\"6102221\",\"orderId\":\"XM1797035460\",\"thisFee\":300,"
            + "\"payFee\":300,\"updatedAt\":\"2026-12-12 08:31:00\",\"userId\":\"U100000\"}]}";

    @Test
    public void theXiamenWalletShowsWhereARideEnded() throws Exception {
        platform.answers.put("/api/v2/order/third-acc/order", A_XIAMEN_RIDE);

        assertThat(Screens.awaitShown(xiamenBills(), "镇海路"), containsString("吕厝"));
    }

    @Test
    public void theXiamenWalletSaysWhyItsRidesCouldNotBeRead() throws Exception {
        platform.answers.put("/api/v2/order/third-acc/order", "{\"code\":500,\"msg\":\"订单查询失败\"}");
        xiamenBills();

        assertEquals("订单查询失败", Screens.awaitToast("订单查询失败"));
    }

    @Test
    public void theXiamenWalletAsksAgainForThePageThatFailed() throws Exception {
        platform.answers.put("/api/v2/order/third-acc/order", A_XIAMEN_RIDE);
        MyWalletDetailAct bills = xiamenBills();
        Screens.awaitShown(bills, "镇海路");
        XiaMenBillFragment list = (XiaMenBillFragment) bills.getSupportFragmentManager().getFragments().get(0);
        // the second page fails once; the rider pulls up again
        platform.answers.put("/api/v2/order/third-acc/order", "{\"code\":500,\"msg\":\"订单查询失败\"}");
        list.onLoadMore();
        Screens.awaitToast("订单查询失败");
        platform.answers.put("/api/v2/order/third-acc/order", A_XIAMEN_RIDE);
        platform.asked.remove("/api/v2/order/third-acc/order");
        list.onLoadMore();

        await(() -> platform.asked.containsKey("/api/v2/order/third-acc/order"));
        assertThat(platform.asked.get("/api/v2/order/third-acc/order"), containsString("page=2&"));
    }

    /**
     * The code Glide put in the view (the last layer of its fade from the placeholder; a square
     * view gets it squared), if any.
     */
    private static Drawable glideCode(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof GlideDrawable ? shown : null;
    }

    @Test
    public void pickingAnotherOpenedCityRebuildsTheRideTab() throws Exception {
        MainActivity main = rideTab(CityCode.CityCodeHf);

        pickCity(shown(main, HeFeiTicketFragment.class), "温州轨道");

        assertEquals(CityCode.CityCodeWz.getCityCode(), SharePreferenceUtils.getString("TicketType"));
        shown(main, WenZhouTicketFragment.class);
    }

    @Test
    public void theWenzhouTabSwitchesCityFromItsOwnLink() throws Exception {
        MainActivity main = rideTab(CityCode.CityCodeWz);

        pickCity(shown(main, WenZhouTicketFragment.class), "厦门地铁");

        assertEquals(CityCode.CityCodeXm.getCityCode(), SharePreferenceUtils.getString("TicketType"));
        shown(main, XiaMenTicketFragment.class);
    }

    /** Waits until the user sees the tab's tip line (laid out 200 ms after its answer). */
    private static void awaitTipLine(Fragment tab) throws Exception {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return Screens.shown(tab.getActivity()).contains("互联互通");
        });
    }

    /**
     * Taps the tab's switch-city link, once the user sees the tab's tip line, and the opened city
     * of the given name in the list it shows.
     */
    private static void pickCity(Fragment tab, String name) throws Exception {
        awaitTipLine(tab);
        Screens.tap(cityRow(tab, name));
    }

    /** Taps the tab's switch-city link and finds the row of the given city in the list it shows. */
    private static View cityRow(Fragment tab, String name) throws Exception {
        Screens.tap(tab.getView().findViewById(R.id.view_choose_merchant));
        // the city list, whichever dialog (such as the code's loading one) opened after it
        await(() -> Screens.hasDialogWith(R.id.marchant_reclycler));
        RecyclerView cities = Screens.dialogWith(R.id.marchant_reclycler).findViewById(R.id.marchant_reclycler);
        Screens.layout(cities.getRootView());
        View city = null;
        for (int i = 0; i < cities.getChildCount(); i++) {
            if (name.equals(Screens.text(cities.getChildAt(i).findViewById(R.id.cartype_tv)))) {
                city = cities.getChildAt(i);
            }
        }
        return city;
    }

    @Test
    public void aRiderWhoHasNotOpenedWenzhouGetsTheNoticeWhoseLinkOpensTheNotices() throws Exception {
        Screens.signIn("13900139000", "secret2");
        MainActivity main = rideTab(CityCode.CityCodeWz);
        WenZhouTicketFragment wenzhou = shown(main, WenZhouTicketFragment.class);

        // the SDK's server refuses the rider, whose payment channel is not set up: the tab shows its notice, no code
        assertThat(Screens.awaitShown(main, "用户支付渠道未完善"), containsString("用户支付渠道未完善"));
        assertNull(glideCode(wenzhou.getView().findViewById(R.id.img_scan_code)));
        Screens.tap(wenzhou.getView().findViewById(R.id.tv_notice_handle));

        assertThat(Screens.awaitShown(Screens.next(main, RunInfoActivity.class), "1号线运营正常"), containsString(main.getString(R.string.tab_notice)));
    }

    @Test
    public void theQingdaoTabsRecordLinkOpensTheRidingRecords() {
        MainActivity main = rideTab(CityCode.CityCodeQd);
        QingDaoTicketFragment qingdao = shown(main, QingDaoTicketFragment.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the tab itself asked for (Bluetooth) are not the record link's
        }

        assertFalse("another city's help link shows", Screens.shown(main).contains(main.getString(R.string.use_help)));
        Screens.tap(qingdao.getView().findViewById(R.id.lay_travel_record));

        assertEquals(RidingRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSuzhouTabsRecordLinkOpensTheRidingRecordsWithoutNingbos() {
        MainActivity main = rideTab(CityCode.CityCodeSz);
        SuZhouTicketFragment suzhou = shown(main, SuZhouTicketFragment.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the tab itself asked for are not the record link's
        }

        Screens.tap(suzhou.getView().findViewById(R.id.view_travel_record));
        RidingRecordActivity records = Screens.next(main, RidingRecordActivity.class);

        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.tab_title)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
    }

    @Test
    public void theWuxiNanjingAndChangzhouTabsRecordLinksOpenTheirOwnCitysRecords() {
        Object[][] tabs = {{CityCode.CityCodeWx, WuXiTicketFragment.class, R.id.btRechargeRecord},
                {CityCode.CityCodeNj, NanJingTicketFragment.class, R.id.view_travel_record},
                {CityCode.CityCodeCz, ChangZhouTicketFragment.class, R.id.view_travel_record}};
        for (Object[] tab : tabs) {
            MainActivity main = rideTab((CityCode) tab[0]);
            Fragment city = shown(main, (Class<? extends Fragment>) tab[1]);
            while (shadowOf(main).getNextStartedActivity() != null) {
                // screens the tab itself asked for are not the record link's
            }

            Screens.tap(city.getView().findViewById((Integer) tab[2]));

            assertEquals(((CityCode) tab[0]).getCityCode(), Screens.started(main).getStringExtra("PARCELABLE"));
        }
    }
}
