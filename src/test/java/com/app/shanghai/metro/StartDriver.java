package com.app.shanghai.metro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.framework.service.common.impl.RpcServiceImpl;
import com.alipay.mobile.quinox.LauncherActivity;
import com.torderix.yisdk.BwtSYXSdkTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.session.SessionStore;
import gateway.GatewayServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): runs the app as a user starts it. It starts the gateway stand-in on a free
 * port of this machine and points the RPC setting at it, starts the manifest's launcher
 * activity, lets the splash hand over to the next screen, optionally opens the screen named by
 * -Dscreen (an IntentNavigator function code such as 0016, or an activity class; -Dextra.<name>=<value>
 * are string extras of its intent), then prints
 * the texts on screen and writes a PNG of each screen under target/. Run by the Maven profile "start", not by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {
    private int shots;

    @Test
    public void start() throws Exception {
        GatewayServer gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty(RpcServiceImpl.GATEWAY_SETTING, gateway.url());
        System.setProperty("oss.endpoint", gateway.ossEndpoint()); // photo uploads go to the gateway stand-in
        System.setProperty("xmbrt.base.url", gateway.ossEndpoint() + "/"); // the Xiamen SDK's server stays on this machine: the gateway's api.v2.order.third-acc.*.json
        System.setProperty("pelvovo.api", gateway.ossEndpoint()); // so does the Ningbo SDK's server (sign-in, gate records): the gateway's itps.api.15.*.json
        System.setProperty("ups.host", gateway.url()); // and the video player's play-info server
        SessionStore.baseUrl = gateway.ossEndpoint() + "/"; // the interconnection SDK's platform: the gateway's cics.sdk.*.json
        AppConfig.serverUrl = gateway.ossEndpoint() + "/"; // the ride-code SDK's server (Suzhou/Wuxi/Changzhou): the gateway's travel.*/api_v3.* files,
        AppConfig.publicKeyBackup = gateway.signAnswers(); // answers signed with a key pair made for this run
        Application app = RuntimeEnvironment.getApplication();
        // the device: a phone with Bluetooth LE, switched on (the Qingdao and Xiamen codes need it), at People's Square
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // an installed app is signed (the ride-code SDK starts only then): a throwaway certificate
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(Base64.decode(BwtSYXSdkTest.APP_CERT, Base64.DEFAULT))};
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(launcher);
        Intent next = waitForNext(launcher, 6000);
        Activity screen = launcher;
        if (next != null) {
            screen = open(next);
            show(screen);
        } else {
            System.out.println("[start] the splash opened no next screen");
        }
        String name = System.getProperty("screen", "");
        if (!name.isEmpty() && !name.startsWith("$")) {
            Intent intent;
            if (name.matches("\\d{4}")) {
                // a function code, as home icons and messages open screens
                IntentNavigator.openFunctionByCode(screen, name);
                intent = shadowOf(screen).getNextStartedActivity();
            } else {
                intent = new Intent(screen, Class.forName(name));
            }
            if (intent != null) {
                for (String key : System.getProperties().stringPropertyNames()) {
                    if (key.startsWith("extra.")) {
                        intent.putExtra(key.substring("extra.".length()), System.getProperty(key)); // -Dextra.<name>=<value>
                    }
                }
                show(open(intent));
            } else {
                System.out.println("[start] " + name + " opened no screen");
            }
        }
        gateway.stop();
    }

    private Intent waitForNext(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void show(Activity activity) throws Exception {
        for (int i = 0; i < 20; i++) { // the screen takes the answers that come in its first two seconds
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("[start] screen " + activity.getClass().getName() + ":");
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // images that fade in (Glide) start their fade on the first draw
        root.draw(new Canvas(bitmap));
        File file = new File("target", "screen-" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture " + file.getAbsolutePath());
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
