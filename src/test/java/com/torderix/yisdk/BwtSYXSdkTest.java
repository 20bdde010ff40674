package com.torderix.yisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.yisdk.yientity.IQrCodeResult;
import com.torderix.yisdk.yisdkinterface.OnGetQrCodeImageCallBack;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The city ride-code job as the Suzhou, Wuxi and Changzhou presenters run it: BwtSYXSdk checks
 * the trip with the SDK's server (a local stand-in here), then draws the code of the user's
 * certificate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BwtSYXSdkTest {
    static final String APP_CERT = "MIIBNjCB3aADAgECAggTpOntLNrEBzAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwR0ZXN0MCAXDTI2MTIxNDA4MTM1NFoYDzIxMjYxMTIwMDgxMzU0WjAPMQ0wCwYDVQQDEwR0ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE8cBYuFQi/vQIyk6ED7g3RJHfKwmppk4AZs8hVg04yVRrENhUsk/rma2q4zrg2in84sYyLLNKpc2Zb9nyezLsTKMhMB8wHQYDVR0OBBYEFMeHQdwI6gOpIKfFboj0/lzvJjNcMAoGCCqGSM49BAMCA0gAMEUCIQD2xEkd3BK5WyLB30n1Gir3sCY1+QMfWjtCP7ZtLDShSAIgBEljf7viQ53o7t3589P+N7QHtcqRhOfg0EBL7Uu6oV4=";
    /** One server for the class: the SDK reads its API URLs once, when they are first used. */
    private static HttpServer server;
    private static volatile String preValidateAnswer;

    @Before
    public void startSdkAndServer() throws Exception {
        if (server == null) {
            startServer();
        }
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(Base64.decode(APP_CERT, Base64.DEFAULT))};
        BwtSYXSdk.getInstance().setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        assertTrue(BwtSYXSdk.getInstance().initRideSdk(context, "appId", "appKey", "orgCode"));

        String tomorrow = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 86400000L));
        AuthCache.getInstance().putRule("rider", JsonUtils.fromJson("{\"access_public_secret\":\"pub\","
                + "\"access_private_secret\":\"priv\",\"access_app_id\":\"acc\",\"access_expires_in\":3600}", AccessInfo.class));
        CertInfo cert = JsonUtils.fromJson("{\"cert_id\":\"0101\",\"cert_value\":\"C0FFEE\",\"rule_type\":\"01\","
                + "\"service_scope\":\"0101\",\"auth_expire_time\":\"" + tomorrow + "\",\"count_config\":\"true\","
                + "\"criterion_type\":\"UNIONPAY\",\"criterion_version\":\"01\",\"expires_in\":30}", CertInfo.class);
        CertConfig config = new CertConfig();
        config.setCertList(Collections.singletonList(cert));
        config.setAuthRefreshTime(tomorrow);
        AuthCache.getInstance().putCert("rider", "suzhou", config);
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

    private String[] getCode() throws InterruptedException {
        AtomicReference<String[]> answer = new AtomicReference<>();
        AtomicReference<IQrCodeResult> image = new AtomicReference<>();
        BwtSYXSdk.getInstance().getQRCodeImageWithUserId("rider", "suzhou", "0101", "", "", new OnGetQrCodeImageCallBack() {
            @Override
            public void onSuccess(IQrCodeResult result) {
                image.set(result);
                answer.set(new String[]{"ok", String.valueOf(result.getExpiresIn())});
            }

            @Override
            public void onFail(String code, String message) {
                answer.set(new String[]{"fail", code, message});
            }
        });
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no answer from the SDK", answer.get());
        if (image.get() != null) {
            assertNotNull(image.get().getBitmap());
        }
        return answer.get();
    }

    @Test
    public void aValidatedTripGetsTheCodeImage() throws Exception {
        preValidateAnswer = "{\"success\":true,\"errcode\":\"0000\",\"errmsg\":\"ok\",\"result\":{\"durationMinutes\":30}}";

        String[] answer = getCode();

        assertEquals("ok", answer[0]);
        assertEquals("30", answer[1]);
    }

    @Test
    public void aRefusedTripGivesTheServerError() throws Exception {
        preValidateAnswer = "{\"success\":false,\"errcode\":\"3001\",\"errmsg\":\"trip not allowed\"}";

        String[] answer = getCode();

        assertEquals("fail", answer[0]);
        assertEquals("3001", answer[1]);
        assertEquals("trip not allowed", answer[2]);
    }
}
