package com.torderix.yisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.os.Looper;
import android.widget.ImageView;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.sun.net.httpserver.HttpServer;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.SdkUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;

/**
 * The Suzhou, Wuxi and Changzhou ride codes: the city's ride tab asks the gateway stand-in for
 * the rider, and BwtSYXSdk checks the trip with the SDK's server (a local stand-in here, which
 * the app's SDK domain setting points at) and draws the code of the rider's certificate, which
 * the SDK's own authorisation has stored. Logging out of the app drops that certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class BwtSYXSdkTest {
    /** A throwaway self-signed certificate: the SDK starts only for a signed app. */
    private static final String APP_CERT = "MIIBNjCB3aADAgECAggTpOntLNrEBzAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwR0ZXN0MCAXDTI2MTIxNDA4MTM1NFoYDzIxMjYxMTIwMDgxMzU0WjAPMQ0wCwYDVQQDEwR0ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE8cBYuFQi/vQIyk6ED7g3RJHfKwmppk4AZs8hVg04yVRrENhUsk/rma2q4zrg2in84sYyLLNKpc2Zb9nyezLsTKMhMB8wHQYDVR0OBBYEFMeHQdwI6gOpIKfFboj0/lzvJjNcMAoGCCqGSM49BAMCA0gAMEUCIQD2xEkd3BK5WyLB30n1Gir3sCY1+QMfWjtCP7ZtLDShSAIgBEljf7viQ53o7t3589P+N7QHtcqRhOfg0EBL7Uu6oV4=";
    /** The rider the gateway stand-in's interConnectSZ.qrCodeConsult answers. */
    private static final String RIDER = "SZ6225880012345678";
    /** One server for the class: the SDK reads its API URLs once, when they are first used. */
    private static HttpServer server;
    private static final String VALID_TRIP =
            "{\"success\":true,\"errcode\":\"0000\",\"errmsg\":\"ok\",\"result\":{\"durationMinutes\":30}}";
    private static volatile String preValidateAnswer = VALID_TRIP;
    @Rule
    public final Screens.App app = new Screens.App();
    private String serverUrl;
    private String baseUrl;

    @Before
    public void start() throws Exception {
        if (server == null) {
            startServer();
        }
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(Base64.decode(APP_CERT, Base64.DEFAULT))};
        serverUrl = AppConfig.serverUrl;
        baseUrl = AppConfig.baseUrl;
        AppConfig.serverUrl = AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        AppConfig.serverUrl = serverUrl;
        AppConfig.baseUrl = baseUrl;
        BwtSYXSdk.getInstance().clearCache();
    }

    private static void startServer() throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = preValidateAnswer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/preValidate") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The rider's session and certificate for the city's service code and the app's scope, as the
     * SDK's authorisation stores them.
     */
    private static void riderAuthorisedFor(String serviceCode) {
        String tomorrow = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 86400000L));
        AuthCache.getInstance().putRule(RIDER, JsonUtils.fromJson("{\"access_public_secret\":\"pub\","
                + "\"access_private_secret\":\"priv\",\"access_app_id\":\"acc\",\"access_expires_in\":3600}", AccessInfo.class));
        CertInfo cert = JsonUtils.fromJson("{\"cert_id\":\"" + AppConfig.cityCodeBackup + "\",\"cert_value\":\"C0FFEE\",\"rule_type\":\"01\","
                + "\"service_scope\":\"0101\",\"auth_expire_time\":\"" + tomorrow + "\",\"count_config\":\"true\","
                + "\"criterion_type\":\"UNIONPAY\",\"criterion_version\":\"01\",\"expires_in\":30}", CertInfo.class);
        CertConfig config = new CertConfig();
        config.setCertList(Collections.singletonList(cert));
        config.setAuthRefreshTime(tomorrow);
        AuthCache.getInstance().putCert(RIDER, serviceCode, config);
    }

    /** Chooses the city as the ride tab's city switch does, then taps the ride tab. */
    private static MainActivity openRideTab(CityCode city) {
        SharePreferenceUtils.putString("TicketType", city.getCityCode());
        MainActivity main = Screens.open(MainActivity.class);
        Screens.tap(main, R.id.rl_tab_3);
        return main;
    }

    /** Waits for the ride tab's code image to become the SDK's code and returns its width. */
    private static int shownCodeWidth(MainActivity main) throws InterruptedException {
        ImageView code = main.findViewById(R.id.imgScanCode);
        Drawable before = code.getDrawable();
        await(() -> code.getDrawable() != before && code.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth();
    }

    private static int sdkCodeWidth() {
        return SdkUtils.mmToPx(RuntimeEnvironment.getApplication(), 43);
    }

    @Test
    public void theSuzhouRideTabShowsTheSdksCode() throws Exception {
        riderAuthorisedFor(AppConfig.serviceCodeD);

        assertEquals(sdkCodeWidth(), shownCodeWidth(openRideTab(CityCode.CityCodeSz)));
    }

    @Test
    public void theWuxiRideTabShowsTheSdksCode() throws Exception {
        riderAuthorisedFor(AppConfig.serviceCodeE);

        assertEquals(sdkCodeWidth(), shownCodeWidth(openRideTab(CityCode.CityCodeWx)));
    }

    @Test
    public void theChangzhouRideTabShowsTheSdksCode() throws Exception {
        riderAuthorisedFor(AppConfig.serviceCodeF);

        assertEquals(sdkCodeWidth(), shownCodeWidth(openRideTab(CityCode.CityCodeCz)));
    }

    @Test
    public void aTripTheServerRefusesShowsItsMessageAndNoCode() throws Exception {
        riderAuthorisedFor(AppConfig.serviceCodeD);
        preValidateAnswer = "{\"success\":false,\"errcode\":\"3001\",\"errmsg\":\"trip not allowed\"}";
        try {
            MainActivity main = openRideTab(CityCode.CityCodeSz);

            await(() -> "trip not allowed".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("trip not allowed", ShadowToast.getTextOfLatestToast());
            assertNotEquals(sdkCodeWidth(), widthShown(main.findViewById(R.id.imgScanCode)));
        } finally {
            preValidateAnswer = VALID_TRIP;
        }
    }

    @Test
    public void loggingOutInTheSettingsDropsTheRidersCodeCertificate() throws Exception {
        Screens.signIn();
        riderAuthorisedFor(AppConfig.serviceCodeD);
        assertEquals(sdkCodeWidth(), shownCodeWidth(openRideTab(CityCode.CityCodeSz)));
        SettingActivity settings = Screens.open(SettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        Screens.tap(settings, R.id.tv_logon_out);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.confirm();
        await(settings::isFinishing);

        assertTrue(settings.isFinishing());
        assertEquals("", AuthCache.getInstance().getCertId(RIDER, AppConfig.serviceCodeD));
    }

    private static int widthShown(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
    }
}
