package com.app.shanghai.metro.ui.mine.wallet.detail;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.tap;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.InterconPlatform;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionStore;

/**
 * The wallet's bills: Shanghai's with one bill's detail; the wallet of another city's rider, its
 * pay channel and its city's bills, which are that rider's own (none for a rider who rode none).
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    @Rule
    public final Screens.App app = new Screens.App();
    /** Gives the interconnection SDK back its own server after a test pointed it elsewhere. */
    @Rule
    public final InterconPlatform platform = new InterconPlatform();

    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    @Test
    public void theShanghaiBillsAndOneBillsDetail() throws Exception {
        MyWalletAct wallet = Screens.open(MyWalletAct.class);
        tap(wallet.findViewById(R.id.ivBillCredit));
        MyWalletDetailAct bills = Screens.next(wallet, MyWalletDetailAct.class);

        BillDetailAct bill = Screens.openRow(bills, R.id.recycler_view, "人民广场 → 徐家汇", BillDetailAct.class);

        assertThat(awaitShown(bill, "T20261214080001"), containsString("T20261214080001"));
    }

    @Test
    public void aRechargeBillShowsItsOwnDetail() throws Exception {
        MyWalletAct wallet = Screens.open(MyWalletAct.class);
        tap(wallet.findViewById(R.id.ivBillCredit));
        MyWalletDetailAct bills = Screens.next(wallet, MyWalletDetailAct.class);

        BillDetailAct bill = Screens.openRow(bills, R.id.recycler_view, "余额充值", BillDetailAct.class);

        assertThat(awaitShown(bill, "+50.00"), containsString("支付宝"));
    }

    @Test
    public void anotherCitysWalletOpensItsPayChannel() throws Exception {
        AppUserInfoUitl.getInstance().saveCurrentQrType(CityCode.CityCodeQd.getCityCode());
        MyWalletOtherCityAct wallet = Screens.openFrom(mine -> IntentNavigator.openOtherCityWallet(mine,
                AppUserInfoUitl.getInstance().getCurrentQrType()), MyWalletOtherCityAct.class);

        tap(wallet.findViewById(R.id.lay_debit_mode));

        assertEquals(ThirdCityCommonOpenActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachOtherCityShowsItsOwnRides() throws Exception {
        // the interconnection platform's rides (Ningbo, Xuzhou): the gateway stand-in's, per city and rider
        SessionStore.baseUrl = System.getProperty("oss.endpoint") + "/";
        String[][] cities = {
                {CityCode.CityCodeSz.getCityCode(), "苏州火车站"},
                {CityCode.CityCodeWx.getCityCode(), "无锡火车站"},
                {CityCode.CityCodeCz.getCityCode(), "常州火车站"},
                {CityCode.CityCodeWz.getCityCode(), "温州南站"},
                {CityCode.CityCodeNj.getCityCode(), "南京南站"},
                {CityCode.CityCodeHf.getCityCode(), "合肥火车站"},
                {CityCode.CityCodeQd.getCityCode(), "青岛站"},
                {CityCode.CityCodeNbNew.getCityCode(), "宁波火车站"},
                {CityCode.CityCodeXzNew.getCityCode(), "徐州火车站"},
        };
        for (String[] city : cities) {
            assertThat(city[0], awaitShown(otherCityBills(city[0]), city[1]), containsString(city[1]));
        }
    }

    @Test
    public void aFareOfOddFenShowsItsFen() throws Exception {
        String[][] cities = {
                {CityCode.CityCodeQd.getCityCode(), "com.bangdao.metro.travel.interconnectQD.queryOrderList", "青岛站"},
                {CityCode.CityCodeNj.getCityCode(), "com.bangdao.metro.travel.connect.nj.queryBillInquire", "南京南站"},
        };
        for (String[] city : cities) {
            String json = new String(Files.readAllBytes(Paths.get("stubs/gateway", city[1] + ".json")), StandardCharsets.UTF_8);
            app.answer(city[1], json.replace("\"200\"", "\"355\""));

            assertThat(city[0], awaitShown(otherCityBills(city[0]), city[2]), containsString("-3.55元"));
        }
    }

    /** The bills of the wallet row of the Mine tab, for a rider of the given other city. */
    private static MyWalletDetailAct otherCityBills(String cityCode) {
        AppUserInfoUitl.getInstance().saveCurrentQrType(cityCode);
        MyWalletOtherCityAct wallet = Screens.openFrom(mine -> IntentNavigator.openOtherCityWallet(mine,
                AppUserInfoUitl.getInstance().getCurrentQrType()), MyWalletOtherCityAct.class);
        tap(wallet.findViewById(R.id.lay_wallet_detail));
        return Screens.next(wallet, MyWalletDetailAct.class);
    }

    @Test
    public void aRiderWhoRodeNoOtherCityHasNoBillsThere() throws Exception {
        SessionStore.baseUrl = System.getProperty("oss.endpoint") + "/";
        Screens.signIn("13900139000", "secret2");
        String[][] cities = {
                {CityCode.CityCodeSz.getCityCode(), "苏州火车站"},
                {CityCode.CityCodeWz.getCityCode(), "温州南站"},
                {CityCode.CityCodeNj.getCityCode(), "南京南站"},
                {CityCode.CityCodeHf.getCityCode(), "合肥火车站"},
                {CityCode.CityCodeQd.getCityCode(), "青岛站"},
                {CityCode.CityCodeNbNew.getCityCode(), "宁波火车站"},
        };
        for (String[] city : cities) {
            MyWalletDetailAct bills = otherCityBills(city[0]);
            Screens.App.settle();

            // the rider stays on the bills, an empty list (a refused sign-in would be sent to the main screen)
            assertNull(city[0], shadowOf(bills).getNextStartedActivity());
            assertThat(city[0], Screens.shown(bills), not(containsString(city[1])));
        }
    }
}
