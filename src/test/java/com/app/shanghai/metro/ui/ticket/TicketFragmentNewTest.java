package com.app.shanghai.metro.ui.ticket;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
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
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity;
import com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import gateway.GatewayServer;

/**
 * The Shanghai ride tab, opened from the main screen's bottom bar: signed out it asks the user
 * to sign in; signed in it shows the ride code the server hands out, with the link to the riding
 * records under it.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketFragmentNewTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private GatewayServer gateway;

    @After
    public void stop() {
        System.clearProperty("rpc.gateway.url");
        System.clearProperty("robolectric.bindRealServices");
        if (gateway != null) {
            gateway.stop();
        }
    }

    private void startGateway(File dataDir) throws Exception {
        gateway = GatewayServer.start(dataDir, 0);
        System.setProperty("rpc.gateway.url", gateway.url());
    }

    /** The main screen as the app opens it, then a tap on the Ride tab of the bottom bar. */
    private static MainActivity openRideTab() {
        Passenger.freshPhone();
        // the city the user last chose for the ride code: Shanghai
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeSh.getCityCode());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_tab_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String startedAfterClick(Activity screen, int id) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop what the screen started before the click
        }
        Passenger.reopenClickGuard();
        screen.findViewById(id).performClick();
        // lets the click guard take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutTheTabAsksToSignInAndItsButtonOpensTheLogin() throws Exception {
        startGateway(new File("stubs/gateway"));
        AppUserInfoUitl.getInstance().loginOut();

        MainActivity main = openRideTab();
        TextView title = main.findViewById(R.id.tvNoticeTitle);
        await(() -> title.getText().length() > 0);

        assertEquals(main.getString(R.string.to_login), title.getText().toString());
        assertTrue(main.findViewById(R.id.layNotice).isShown());
        assertEquals(UserLoginActivity.class.getName(), startedAfterClick(main, R.id.tvNoticeHandle));
    }

    @Test
    public void signedInTheTabShowsTheRideCodeAndTheRecordsLink() throws Exception {
        // the server's answer carries a code created a minute ago that stays valid for two hours
        File dir = data.newFolder("gateway");
        for (File file : new File("stubs/gateway").listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        File qrCode = new File(dir, "com.bangdao.metro.travel.user.getQrCodeOrRefresh.get.json");
        long created = System.currentTimeMillis() / 1000 + 8 * 3600 - 60;
        String answer = new String(Files.readAllBytes(qrCode.toPath()), StandardCharsets.UTF_8)
                .replace("\"0011223344556677\"", "\"" + String.format("%08X0000%04X", created, 120) + "\"");
        Files.write(qrCode.toPath(), answer.getBytes(StandardCharsets.UTF_8));
        startGateway(dir);
        Passenger.signIn();
        // a phone with Bluetooth LE switched on, storage allowed, and a host that binds services
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        System.setProperty("robolectric.bindRealServices", "true");

        MainActivity main = openRideTab();
        ImageView code = main.findViewById(R.id.imgScanCode);
        await(() -> code.getDrawable() instanceof BitmapDrawable);

        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        assertTrue(code.isShown());
        assertEquals(main.getString(R.string.show_qrcode_title), ((TextView) main.findViewById(R.id.tvQrCodeTitle)).getText().toString());
        assertEquals(RidingRecordActivity.class.getName(), startedAfterClick(main, R.id.tvCardEnter));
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
        Intent next = shadowOf(main).getNextStartedActivity();
        return entryStatus == 1 ? Robolectric.buildActivity(InSuccessActivity.class, next).setup().get()
                : Robolectric.buildActivity(OutSuccessActivity.class, next).setup().get();
    }

    @Test
    public void enteringTheGateShowsTheEntryPageWithTheNextTrains() throws Exception {
        startGateway(new File("stubs/gateway"));
        Activity entry = passGate(openRideTab(), 1);
        ViewPager trains = entry.findViewById(R.id.viewPager);
        await(() -> trains.getAdapter() != null);

        assertEquals(entry.getString(R.string.hint_instation, "人民广场"),
                ((TextView) entry.findViewById(R.id.tv_instation_name)).getText().toString());
        assertEquals(1, trains.getAdapter().getCount());
    }

    @Test
    public void leavingTheGateShowsTheExitPageWhereTheTripIsRated() throws Exception {
        startGateway(new File("stubs/gateway"));
        MainActivity main = openRideTab();
        passGate(main, 1);
        Activity exit = passGate(main, 2);
        RecyclerView awards = exit.findViewById(R.id.recy_award);
        await(() -> awards.getAdapter().getItemCount() == 2);
        assertEquals(exit.getString(R.string.out_name, "陆家嘴"),
                ((TextView) exit.findViewById(R.id.tv_out_name)).getText().toString());

        awards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((BaseRatingBar) rating.findViewById(R.id.materialRatingBar)).setRating(4);
        rating.findViewById(R.id.tvSubmit).performClick();
        await(() -> "感谢您的评价".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
    }
}
