package com.app.shanghai.metro.ui.main;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.started;
import static com.app.shanghai.metro.ui.Screens.tap;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.home.HomeFragmentNew;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.MessagePrivacyDialog;
import com.app.shanghai.metro.widget.PopBannerDialog;
import com.app.shanghai.metro.widget.PushDialog;
import com.app.shanghai.metro.widget.update.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app shell: the main screen as the splash opens it, its tabs, what it loads
 * at start (splash advert, pop-up banners, upgrade, privacy consent, offline ride records) and
 * what reaches it (push messages, links).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Screens.App app = new Screens.App();

    /** The app opens on the home tab ("page" 1: the user chose it in the display settings). */
    private static MainActivity startMain(Intent intent) {
        SharePreferenceUtils.putInt("page", 1);
        return Screens.open(MainActivity.class, intent);
    }

    private static MainActivity startMain() {
        return startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void theBottomBarSwitchesFromTheRideTabOfANewInstallToTheHomeAndTripTabs() throws Exception {
        MainActivity main = Screens.open(MainActivity.class);
        assertEquals(2, main.currentTab);

        tap(main, R.id.rl_tab_1);
        HomeFragmentNew home = (HomeFragmentNew) main.getSupportFragmentManager().findFragmentByTag(main.mTabArray[0]);
        assertTrue(home.isVisible());

        tap(main, R.id.rl_tab_2);
        await(() -> main.findViewById(R.id.mTvStartPos) != null && main.findViewById(R.id.mTvStartPos).isShown());
        String shown = awaitShown(main, "1号线运营正常");

        TripFragmentNewSDK trip = (TripFragmentNewSDK) main.getSupportFragmentManager().findFragmentByTag(main.mTabArray[1]);
        assertTrue(trip.isVisible());
        assertFalse(home.isVisible());
        assertEquals(1, main.currentTab);
        assertTrue(shown, main.findViewById(R.id.mTvStartPos).isShown());
    }

    @Test
    public void theStartRefreshesTheCachedSplashAdvertAndPopsTheCampaignBanner() throws Exception {
        startMain();

        Dialog pop = shown(PopBannerDialog.class);
        await(() -> SharePreferenceUtils.getObject("PICTUREKEY", PictureCacheModel.class) != null);

        // the first startup banner of the gateway's list is the next launch's splash advert
        assertEquals("everytime", SharePreferenceUtils.getObject("PICTUREKEY", PictureCacheModel.class).getDisplayRule());
        // the campaign banner of the "pop" position
        assertTrue(pop.isShowing());
        // the user closes it
        tap(pop.findViewById(R.id.img_close));
        assertFalse(pop.isShowing());
    }

    @Test
    public void aNewVersionOnTheServerIsOffered() throws Exception {
        app.answer("alipay.client.upgradeVersion",
                "{\"resultStatus\":202,\"upgradeVersion\":\"2.5.0\",\"guideMemo\":\"新版本上线\",\"downloadURL\":\"http://127.0.0.1/metro.apk\"}");

        startMain();
        Dialog update = shown(UpdateDialog.class);
        assertTrue(update.isShowing());
        assertEquals("新版本上线", Screens.text(update.findViewById(R.id.tv_content)));
    }

    @Test
    public void aSignedInUserAcceptsThePrivacyTermsOnce() throws Exception {
        Screens.signIn();
        startMain();
        // the consent check runs half a second after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Dialog privacy = shown(MessagePrivacyDialog.class);
        assertTrue(privacy.isShowing());
        tap(privacy.findViewById(R.id.tv_sure));

        assertTrue(AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile()));
    }

    @Test
    public void aPushMessageShowsADialogAndANotificationThatOpenItsTarget() throws Exception {
        // a signed-out phone has no quiet hours
        MainActivity main = startMain();
        PushMsgBean push = new PushMsgBean();
        push.setId("messageTarget_m1");
        push.setUrl("system_message");
        push.setTitle("运营提示");
        push.setContent("2号线今晚延长运营");

        EventBus.getDefault().post(push);

        Dialog dialog = shown(PushDialog.class);
        assertTrue(dialog.isShowing());
        assertEquals("2号线今晚延长运营", Screens.text(dialog.findViewById(R.id.tv_content)));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        tap(dialog.findViewById(R.id.tv_detail));
        assertEquals(MessageTotalActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aPushMessageWhoseIdHasNoPartsStillShowsItsNotificationAndDialog() throws Exception {
        MainActivity main = startMain();
        PushMsgBean push = new PushMsgBean();
        push.setId("tosPush");
        push.setUrl("");
        push.setTitle("运营提示");
        push.setContent("2号线今晚延长运营");

        EventBus.getDefault().post(push);

        Dialog dialog = shown(PushDialog.class);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // the notification opens the main screen
        Intent target = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        tap(dialog.findViewById(R.id.tv_detail));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPushMessageWithoutALinkShowsItsTextAndItsDetailOpensTheTrip() throws Exception {
        MainActivity main = startMain();
        PushMsgBean push = new PushMsgBean();
        push.setId("travelReminder_88");
        push.setUrl("");
        push.setTitle("出行提醒");
        push.setContent("您收藏的行程即将出发");

        EventBus.getDefault().post(push);

        Dialog dialog = shown(PushDialog.class);
        assertEquals("您收藏的行程即将出发", Screens.text(dialog.findViewById(R.id.tv_content)));
        tap(dialog.findViewById(R.id.tv_detail));
        assertEquals(TripRemindDetailActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aLinkOpensItsPageAStationLinkPlansARouteAndARideCodeLinkTheRideTab() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("url", "https://m.example/campaign");
        MainActivity main = startMain(link);

        Intent page = started(main);
        assertEquals(H5ActivitiesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.example/campaign", page.getBundleExtra("PARCELABLE").getString("url"));

        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("metro://start?station=人民广场")));
        Intent route = started(main);
        assertEquals(RecommendRouteAct.class.getName(), route.getComponent().getClassName());
        RoutePlaningReq request = route.getParcelableExtra("PARCELABLE");
        assertEquals("人民广场", request.destinationName);
        RecommendRouteAct planner = Screens.open(RecommendRouteAct.class, route);
        assertEquals("人民广场", Screens.text(planner, R.id.tv_end_pos));

        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("metro://qrcode")));
        assertEquals(2, main.currentTab);
    }

    @Test
    public void aFunctionCodeOpensItsTabOnANewInstall() throws Exception {
        MainActivity main = Screens.open(MainActivity.class);
        // code "0008" of the home icons: the trip tab
        main.onNewIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 1));
        assertEquals(1, main.currentTab);
    }

    @Test
    public void aSignedInUsersOfflineRideRecordsAreUploaded() throws Exception {
        Screens.signIn();
        Context context = RuntimeEnvironment.getApplication();
        TravelRecordModel record = new TravelRecordModel();
        record.setMobile(AppUserInfoUitl.getInstance().getMobile());
        record.setRecordId("r1");
        record.setMark("0101");
        record.setInStationName("莘庄");
        record.setInTime("20261214080000");
        record.setIsUpload(0);
        TravelRecordDao.insertRecord(context, record);
        assertTrue(TravelRecordDao.hasUnuploaded(context));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        startMain();

        await(() -> !TravelRecordDao.hasUnuploaded(context));
        assertFalse(TravelRecordDao.hasUnuploaded(context));
    }

    @Test
    public void aRideRecordStoredWhileTheUploadIsUnderwayIsKeptForTheNextUpload() throws Exception {
        Screens.signIn();
        Context context = RuntimeEnvironment.getApplication();
        TravelRecordModel entry = new TravelRecordModel();
        entry.setMobile(AppUserInfoUitl.getInstance().getMobile());
        entry.setSerialNo("1797206400000");
        entry.setMark("0101");
        entry.setInStationName("莘庄");
        entry.setInTime("20261214080000");
        entry.setIsUpload(0);
        TravelRecordDao.insertRecord(context, entry);
        shadowOf(Looper.getMainLooper()).idle();

        IntentNavigator.uploadTravelFlows(context);
        // the server's answer is waiting for the main thread when the rider leaves the station
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        TravelRecordModel exit = new TravelRecordModel();
        exit.setMobile(AppUserInfoUitl.getInstance().getMobile());
        exit.setSerialNo("1797208200000");
        exit.setMark("1001");
        exit.setOutStationName("人民广场");
        exit.setOutTime("20261214083000");
        exit.setIsUpload(0);
        TravelRecordDao.insertRecord(context, exit);

        await(() -> TravelRecordDao.getUnuploadedFlows(context).size() < 2);
        assertEquals(1, TravelRecordDao.getUnuploadedFlows(context).size());
        assertEquals("1797208200000", TravelRecordDao.getUnuploadedFlows(context).get(0).getSerialNo());
    }

    /** The dialog of the given type the screen has shown, once it has (at most ten seconds). */
    private static Dialog shown(Class<? extends Dialog> type) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog)) found[0] = dialog;
            }
            return found[0] != null;
        });
        assertTrue("no " + type.getSimpleName() + " was shown", found[0] != null);
        return found[0];
    }
}
