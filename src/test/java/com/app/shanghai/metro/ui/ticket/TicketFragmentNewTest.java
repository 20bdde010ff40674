package com.app.shanghai.metro.ui.ticket;

import static com.app.shanghai.metro.ui.Screens.started;
import static com.app.shanghai.metro.ui.Screens.tap;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.bom.BomActivity;
import com.app.shanghai.metro.ui.h5page.HtmlAct;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivity;
import com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The Shanghai ride tab, opened from the main screen's bottom bar: signed out it asks the user
 * to sign in; signed in it shows the ride code the server hands out, with the link to the riding
 * records under it and the ride menu; a fare left unpaid is prompted instead of the code.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketFragmentNewTest {
    private static final String USER_INFO = "com.bangdao.metro.travel.user.getUserInfo.get";

    @Rule
    public final Screens.App app = new Screens.App();

    @After
    public void unbind() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The main screen as the app opens it, then a tap on the Ride tab of the bottom bar. */
    private static MainActivity openRideTab() {
        // the city the user last chose for the ride code: Shanghai
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeSh.getCityCode());
        MainActivity main = Screens.open(MainActivity.class);
        tap(main, R.id.rl_tab_3);
        return main;
    }

    /**
     * The passenger signed in on a phone with Bluetooth LE switched on, storage allowed, and a
     * host that binds services.
     */
    private static void signInOnABluetoothPhone() throws Exception {
        signInOnABluetoothPhone("13800138000", "secret1");
    }

    private static void signInOnABluetoothPhone(String mobile, String password) throws Exception {
        Screens.signIn(mobile, password);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private static MainActivity openRideTabSignedIn() throws Exception {
        signInOnABluetoothPhone();
        return openRideTab();
    }

    private static ImageView awaitCode(MainActivity main) throws InterruptedException {
        ImageView code = main.findViewById(R.id.imgScanCode);
        await(() -> code.getDrawable() instanceof BitmapDrawable);
        return code;
    }

    /** The passenger's profile as the gateway stand-in has it, with one value changed. */
    private void passengerWith(String value, String changed) throws Exception {
        answerWith(USER_INFO, value, changed);
    }

    /** The gateway stand-in's answer to the operation, with one value changed. */
    private void answerWith(String operation, String value, String changed) throws Exception {
        String answer = new String(Files.readAllBytes(new File("stubs/gateway", operation + ".json").toPath()), StandardCharsets.UTF_8);
        app.answer(operation, answer.replace(value, changed));
    }

    /** The screen that a tap on the view starts. */
    private static String startedByTap(Activity screen, View view) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop what the screen started before the tap
        }
        tap(view);
        return started(screen).getComponent().getClassName();
    }

    /** Opens the ride menu from its button and taps the item. */
    private static String startedByMenu(MainActivity main, int item) {
        tap(main, R.id.vMore);
        return startedByTap(main, Screens.dialogWith(item).findViewById(item));
    }

    @Test
    public void signedOutTheTabAsksToSignInAndItsButtonOpensTheLogin() throws Exception {
        MainActivity main = openRideTab();
        Screens.awaitShown(main, main.getString(R.string.to_login));

        assertEquals(main.getString(R.string.to_login), Screens.text(main, R.id.tvNoticeTitle));
        assertTrue(main.findViewById(R.id.layNotice).isShown());
        assertEquals(UserLoginActivity.class.getName(), startedByTap(main, main.findViewById(R.id.tvNoticeHandle)));
    }

    @Test
    public void signedInTheTabShowsTheRideCodeAndTheRecordsLink() throws Exception {
        // the phone finds itself at Lujiazui: the nearby line names that station
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2381);
        here.setLongitude(121.5027);
        here.setTime(System.currentTimeMillis());
        Application phone = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) phone.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity main = openRideTabSignedIn();
        ImageView code = awaitCode(main);
        // the first time, the ride guide lies over the whole screen, bottom bar included, until a tap takes it away
        assertTrue(Screens.awaitShown(main, main.getString(R.string.know)).contains(main.getString(R.string.know)));
        View guide = (View) main.findViewById(R.id.tips_round).getParent().getParent();
        Rect covered = new Rect();
        Rect bar = new Rect();
        guide.getGlobalVisibleRect(covered);
        main.findViewById(R.id.navigationView).getGlobalVisibleRect(bar);
        assertTrue(covered + " over " + bar, covered.contains(bar));
        tap(guide);
        assertNull(main.findViewById(R.id.tips_round));

        assertTrue(code.isShown());
        assertEquals(main.getString(R.string.show_qrcode_title), Screens.text(main, R.id.tvQrCodeTitle));
        Screens.awaitShown(main, "陆家嘴");
        assertEquals("陆家嘴", Screens.text(main, R.id.tvStName));
        assertEquals(RidingRecordActivity.class.getName(), startedByTap(main, main.findViewById(R.id.tvCardEnter)));
    }

    /** A passenger who has not opened the ride code is offered to open it, starting with the identity check. */
    @Test
    public void withoutTheRideCodeTheTabOffersToOpenIt() throws Exception {
        UserLoginActivity login = Screens.open(UserLoginActivity.class);
        Screens.type(login, R.id.et_id_card_reg, "13900139000");
        Screens.type(login, R.id.et_pass_word, "secret2");
        tap(login, R.id.tv_login);
        await(login::isFinishing);
        MainActivity main = openRideTab();
        Screens.awaitShown(main, main.getString(R.string.immediately_open));

        assertEquals(main.getString(R.string.open_no_qcode_tips), Screens.text(main, R.id.tvOpenTip));
        assertEquals(OpenRidingActivity.class.getName(), startedByTap(main, main.findViewById(R.id.layOpen)));
    }

    /**
     * The code server answers for the passenger's own account: a passenger whose profile reads
     * opened, but who never opened the ride code, is told so instead of being shown another's code.
     */
    @Test
    public void aPassengerWhoNeverOpenedTheRideCodeGetsNoCode() throws Exception {
        passengerWith("\"isOpenMetropay\": \"0\"", "\"isOpenMetropay\": \"1\"");
        signInOnABluetoothPhone("13900139000", "secret2");
        MainActivity main = openRideTab();
        Screens.awaitShown(main, "您尚未开通乘车码，请先完成实名认证");

        assertEquals(main.getString(R.string.ticket_qr_tips), Screens.text(main, R.id.tvNoticeTitle));
        assertEquals(main.getString(R.string.go_brush_face), Screens.text(main, R.id.tvNoticeHandle));
    }

    /** A family code on show is that member's own: 妈妈's opened code shows, 爸爸's, not opened yet, is refused. */
    @Test
    public void theFamilyCodeOnShowIsThatMembersOwn() throws Exception {
        signInOnABluetoothPhone();
        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(1);
        MainActivity main = openRideTab();
        awaitCode(main);

        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(2);
        tap(main, R.id.rl_tab_1);
        tap(main, R.id.rl_tab_3);
        Screens.awaitShown(main, "该亲情码未开通，请切换乘车码");
        assertEquals(main.getString(R.string.switch_ticket), Screens.text(main, R.id.tvNoticeHandle));
    }

    @Test
    public void theRideMenuOpensTheFamilyCodeAndTheBomAndAddsTheCodeToTheHomeScreen() throws Exception {
        // a passenger with no family code switched on: the menu offers the cloud BOM
        passengerWith("\"isActiveFamily\": 1", "\"isActiveFamily\": 0");
        answerWith("com.bangdao.metro.travel.system.getTravelConfigMenu", "\"state\": true", "\"state\": false");
        MainActivity main = openRideTabSignedIn();
        awaitCode(main);

        assertEquals(HomeTicketActivity.class.getName(), startedByMenu(main, R.id.tv_hometick));
        assertEquals(BomActivity.class.getName(), startedByMenu(main, R.id.v_bom));
        tap(main, R.id.vMore);
        tap(Screens.dialogWith(R.id.tv_refresh_code).findViewById(R.id.tv_refresh_code));
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        assertEquals("metro://qrcode", shortcuts.getPinnedShortcuts().get(0).getIntent().getDataString());
    }

    /**
     * A fare left unpaid: the server refuses the code with 5007 (WeChat pay-later), 5008 or 5009,
     * and the tab shows its message with the button that leads to paying it. The user comes back
     * to the tab for each.
     */
    @Test
    public void anOverdueFareIsPromptedInsteadOfTheCode() throws Exception {
        passengerWith("\"metropay\"", "\"wechatmetropay\"");
        signInOnABluetoothPhone();
        Context texts = RuntimeEnvironment.getApplication();
        String[][] prompts = {{"5007", texts.getString(R.string.auth_try)}, {"5008", texts.getString(R.string.auth_try)},
                {"5009", texts.getString(R.string.switch_ticket)}};
        MainActivity main = null;
        for (String[] prompt : prompts) {
            String message = "行程待补缴 " + prompt[0];
            app.answer("com.bangdao.metro.travel.user.getQrCodeOrRefresh.get",
                    "{\"errCode\":\"" + prompt[0] + "\",\"errMsg\":\"" + message + "\"}");
            if (main == null) {
                main = openRideTab();
            } else {
                tap(main, R.id.rl_tab_1);
                tap(main, R.id.rl_tab_3);
            }
            Screens.awaitShown(main, message);

            TextView button = main.findViewById(R.id.tvNoticeHandle);
            assertEquals(message, Screens.text(main, R.id.tvNoticeTips));
            assertEquals(texts.getString(R.string.ticket_qr_tips), Screens.text(main, R.id.tvNoticeTitle));
            assertEquals(prompt[1], Screens.text(button));
            assertEquals(prompt[0], button.getTag());
        }
    }

    private static TicketFragmentNew rideFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TicketFragmentNew) {
                return (TicketFragmentNew) fragment;
            }
        }
        throw new AssertionError("no ride tab");
    }

    /** The gate reports a passage to the ride tab; the tab opens the result page 200 ms later. */
    private static Activity passGate(MainActivity main, int entryStatus) {
        rideFragment(main).onTaskResult("01", 0, "人民广场", "0115", "03", "2026-12-14 08:00:00",
                "陆家嘴", "0224", "05", "2026-12-14 08:30:00", entryStatus, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = started(main);
        return entryStatus == 1 ? Screens.open(InSuccessActivity.class, next) : Screens.open(OutSuccessActivity.class, next);
    }

    @Test
    public void enteringTheGateShowsTheEntryPageWithTheNextTrains() throws Exception {
        Activity entry = passGate(openRideTab(), 1);
        ViewPager trains = entry.findViewById(R.id.viewPager);
        await(() -> trains.getAdapter() != null);

        assertEquals(entry.getString(R.string.hint_instation, "人民广场"), Screens.text(entry, R.id.tv_instation_name));
        // its three lines' next trains, two a page
        assertEquals(2, trains.getAdapter().getCount());
    }

    @Test
    public void leavingTheGateShowsTheExitPageWithItsAdsWhereTheTripIsRated() throws Exception {
        MainActivity main = openRideTabSignedIn();
        passGate(main, 1);
        Activity exit = passGate(main, 2);
        RecyclerView awards = exit.findViewById(R.id.recy_award);
        ViewPager ads = exit.findViewById(com.app.shanghai.library.R.id.cbLoopViewPager);
        await(() -> awards.getAdapter().getItemCount() == 2 && ads.getChildCount() > 0);
        assertEquals(exit.getString(R.string.out_name, "陆家嘴"), Screens.text(exit, R.id.tv_out_name));
        // the title bar's buttons named by the banner answer; the station's ad opens its page
        String shown = Screens.awaitShown(exit, "返回首页");
        assertTrue(shown, shown.contains("返回首页") && shown.contains("完成"));
        tap(ads.getChildAt(0));
        assertTrue(Screens.awaitShown(Screens.next(exit, HtmlAct.class), "凭乘车码在站内商铺消费享九折").length() > 0);

        tap(awards.findViewHolderForAdapterPosition(1).itemView);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((BaseRatingBar) rating.findViewById(R.id.materialRatingBar)).setRating(4);
        tap(rating.findViewById(R.id.tvSubmit));

        assertEquals("感谢您的评价", Screens.awaitToast("感谢您的评价"));
    }
}
