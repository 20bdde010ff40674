package com.pelvovo.qrcodesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.pelvovo.qrcodesdk.data.AcrossInfo;
import com.pelvovo.qrcodesdk.data.AuthResponse;
import com.pelvovo.qrcodesdk.data.QRCodeContent;
import com.pelvovo.qrcodesdk.data.QRCodeError;
import com.pelvovo.qrcodesdk.data.UserInfo;
import com.pelvovo.qrcodesdk.listener.OnQRCodeListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The Ningbo ride code (NingBoActivity): after signing in to the code server, a refresh shows the
 * first code of the server's list that is still valid by the server's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeTest {

    private final Map<String, String> answers = new HashMap<>();
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = (answer == null ? "{\"Code\":404,\"Message\":\"none\"}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("pelvovo.api", "http://127.0.0.1:" + server.getAddress().getPort());
        answers.put("/itps/api/app/line/0/list", "{\"Code\":200,\"Data\":{\"Count\":0,\"Lines\":[]}}");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String time(long offsetSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + offsetSeconds * 1000));
    }

    @Test
    public void refreshShowsTheFirstCodeStillValid() throws Exception {
        answers.put("/itps/api/15/user/auth", "{\"Code\":200,\"Data\":{\"Token\":\"itps-1\"}}");
        answers.put("/itps/api/15/qrcode/list", "{\"Code\":200,\"Data\":{\"TimeBeginBuild\":\"" + time(0) + "\","
                + "\"ListQRCodeDetail\":[{\"Content\":\"old\",\"TimeInvalid\":\"" + time(-60) + "\"},"
                + "{\"Content\":\"fresh\",\"TimeInvalid\":\"" + time(600) + "\"}]}}");
        QRCode qrCode = new QRCode(new UserInfo("guid-a", "15"), context);

        AuthResponse auth = qrCode.onAuth();
        assertEquals(200, auth.getCode());

        final CountDownLatch shown = new CountDownLatch(1);
        final String[] content = new String[1];
        qrCode.setOnQRCodeListener(new OnQRCodeListener() {
            @Override
            public void onQRCodeRefresh(QRCodeContent codeContent) {
                content[0] = codeContent.getContent();
                shown.countDown();
            }

            @Override
            public void onAcrossStation(AcrossInfo info) {
            }

            @Override
            public void onError(QRCodeError error) {
            }
        });
        qrCode.refreshQRCode();
        assertTrue(shown.await(10, TimeUnit.SECONDS));
        assertEquals("fresh", content[0]);
        qrCode.cancel();
    }

    @Test
    public void authWithoutATokenIsRefused() {
        answers.put("/itps/api/15/user/auth", "{\"Code\":200,\"Data\":{}}");
        QRCode qrCode = new QRCode(new UserInfo("guid-b", "15"), context);
        assertEquals(8412, qrCode.onAuth().getCode());
    }

    @Test
    public void refreshAfterAFailedAuthBeforeAnyListenerDoesNotCrash() {
        answers.put("/itps/api/15/user/auth", "{\"Code\":200,\"Data\":{}}");
        QRCode qrCode = new QRCode(new UserInfo("guid-c", "15"), context);
        assertEquals(8412, qrCode.onAuth().getCode());
        qrCode.refreshQRCode();
    }
}
