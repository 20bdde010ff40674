package com.torderix.yisdk;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouQrCodePresenter;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.support.JsonUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import gateway.GatewayServer;

/**
 * The Suzhou, Wuxi and Changzhou ride codes: the city's ride tab asks the gateway stand-in for
 * the signed-in rider, and BwtSYXSdk authorises itself with the SDK's server (the gateway stand-in on
 * its own data here, signing its answers with a key pair made for the class, which the app's SDK domain and
 * key settings point at): the app signs the session through interconnectSZ.getAuthSign, the server
 * answers the session, checks the trip and hands out the rider's certificate, whose value the
 * drawn code carries. Logging out of the app drops that certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class BwtSYXSdkTest {
    /** A throwaway self-signed certificate: the SDK starts only for a signed app (the start uses it too). */
    public static final String APP_CERT = "MIIBNjCB3aADAgECAggTpOntLNrEBzAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwR0ZXN0MCAXDTI2MTIxNDA4MTM1NFoYDzIxMjYxMTIwMDgxMzU0WjAPMQ0wCwYDVQQDEwR0ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE8cBYuFQi/vQIyk6ED7g3RJHfKwmppk4AZs8hVg04yVRrENhUsk/rma2q4zrg2in84sYyLLNKpc2Zb9nyezLsTKMhMB8wHQYDVR0OBBYEFMeHQdwI6gOpIKfFboj0/lzvJjNcMAoGCCqGSM49BAMCA0gAMEUCIQD2xEkd3BK5WyLB30n1Gir3sCY1+QMfWjtCP7ZtLDShSAIgBEljf7viQ53o7t3589P+N7QHtcqRhOfg0EBL7Uu6oV4=";
    /** The rider the gateway stand-in's interConnectSZ.qrCodeConsult answers. */
    private static final String RIDER = "SZ6225880012345678";
    private static final String PRE_VALIDATE = "api_v3.sdkv2.front.qrcode.preValidate.json";
    private static final String AUTH_APPLY = "travel.appsdk.qrcode.auth_apply.json";
    private static final String ONLINE_CODE = "travel.appsdk.qrcode.get.json";
    /** One server for the class: the SDK reads its API URLs once, when they are first used. */
    private static GatewayServer server;
    private static File data;
    private static String signKey;
    @Rule
    public final Screens.App app = new Screens.App();
    private String serverUrl;
    private String publicKey;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("sdk-server").toFile();
        for (File file : new File("stubs/gateway").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        server = GatewayServer.start(data, 0);
        signKey = server.signAnswers();
    }

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(Base64.decode(APP_CERT, Base64.DEFAULT))};
        serverUrl = AppConfig.serverUrl;
        publicKey = AppConfig.publicKeyBackup;
        AppConfig.serverUrl = server.ossEndpoint() + "/";
        AppConfig.publicKeyBackup = signKey;
        // the SDK keeps the key of its first start in this JVM, which another test class may have made
        SessionState.setCityId(signKey);
        Screens.signIn(); // the rider of the code (the first user, who opened these cities)
    }

    @After
    public void stop() throws Exception {
        AppConfig.serverUrl = serverUrl;
        AppConfig.publicKeyBackup = publicKey;
        BwtSYXSdk.getInstance().clearCache();
        Files.copy(new File("stubs/gateway", PRE_VALIDATE).toPath(), new File(data, PRE_VALIDATE).toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File("stubs/gateway", AUTH_APPLY).toPath(), new File(data, AUTH_APPLY).toPath(), StandardCopyOption.REPLACE_EXISTING);
        new File(data, ONLINE_CODE).delete();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        for (File file : data.listFiles()) file.delete();
        data.delete();
    }

    /** Chooses the city as the ride tab's city switch does, then taps the ride tab. */
    private static MainActivity openRideTab(CityCode city) {
        SharePreferenceUtils.putString("TicketType", city.getCityCode());
        MainActivity main = Screens.open(MainActivity.class);
        Screens.tap(main, R.id.rl_tab_3);
        return main;
    }

    /** Waits for the ride tab's code image to become the SDK's code and returns the text it holds. */
    private static String shownCode(MainActivity main) throws Exception {
        ImageView code = main.findViewById(R.id.imgScanCode);
        Drawable before = code.getDrawable();
        await(() -> code.getDrawable() != before && code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // the image is the code alone: read it as such, as ZXing's finder misses some codes (a few seconds' codes in a thousand)
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The code's text: the certificate value the server handed out, then the rider (hex). */
    private static String certified(String certValue) {
        StringBuilder rider = new StringBuilder(certValue);
        for (char c : RIDER.toCharArray()) {
            rider.append(String.format("%02X", (int) c));
        }
        return rider.toString();
    }

    @Test
    public void theSuzhouRideTabShowsTheCodeOfTheCertificateTheSdkWasAuthorisedFor() throws Exception {
        assertThat(shownCode(openRideTab(CityCode.CityCodeSz)), startsWith(certified("C0FFEE")));
    }

    @Test
    public void theWuxiRideTabShowsTheSdksCode() throws Exception {
        assertThat(shownCode(openRideTab(CityCode.CityCodeWx)), startsWith(certified("C0FFEE")));
    }

    @Test
    public void theChangzhouRideTabShowsTheSdksCode() throws Exception {
        assertThat(shownCode(openRideTab(CityCode.CityCodeCz)), startsWith(certified("C0FFEE")));
    }

    @Test
    public void aTripTheServerRefusesShowsItsMessageAndNoCode() throws Exception {
        Files.write(new File(data, PRE_VALIDATE).toPath(),
                "{\"success\":false,\"errcode\":\"3001\",\"errmsg\":\"trip not allowed\"}".getBytes(StandardCharsets.UTF_8));
        MainActivity main = openRideTab(CityCode.CityCodeSz);

        await(() -> "trip not allowed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("trip not allowed", ShadowToast.getTextOfLatestToast());
        assertFalse(((ImageView) main.findViewById(R.id.imgScanCode)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anOnlineCodeTheServerKeepsRefusingForItsSessionIsRefusedAfterOneNewSession() throws Exception {
        String online = new String(Files.readAllBytes(new File("stubs/gateway", AUTH_APPLY).toPath()), StandardCharsets.UTF_8)
                .replace("\"rule_type\": \"01\"", "\"rule_type\": \"02\"");
        Files.write(new File(data, AUTH_APPLY).toPath(), online.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, ONLINE_CODE).toPath(),
                "{\"success\":false,\"errcode\":\"0002\",\"errmsg\":\"session gone\"}".getBytes(StandardCharsets.UTF_8));
        openRideTab(CityCode.CityCodeSz);

        await(() -> "0002,session gone".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0002,session gone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutInTheSettingsDropsTheRidersCodeCertificate() throws Exception {
        // the SDK keeps its store from its start, which the Suzhou ride tab makes
        new SuZhouQrCodePresenter(null).initSdk(RuntimeEnvironment.getApplication());
        CertConfig config = new CertConfig();
        config.setCertList(Collections.singletonList(JsonUtils.fromJson("{\"cert_id\":\"0100\",\"cert_value\":\"C0FFEE\"}", CertInfo.class)));
        AuthCache.getInstance().putCert(RIDER, AppConfig.serviceCodeD, config);
        SettingActivity settings = Screens.open(SettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        Screens.tap(settings, R.id.tv_logon_out);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.confirm();
        await(settings::isFinishing);

        assertTrue(settings.isFinishing());
        assertEquals("", AuthCache.getInstance().getCertId(RIDER, AppConfig.serviceCodeD));
    }
}
