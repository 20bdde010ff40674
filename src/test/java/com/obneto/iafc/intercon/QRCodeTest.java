package com.obneto.iafc.intercon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.sun.net.httpserver.HttpServer;

import app.session.SessionStore;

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
import java.util.HashMap;
import java.util.Map;

/**
 * The interconnection ride code (the Hangzhou/Ningbo/Xuzhou/Lanzhou code tabs): the user's
 * registration and first payment channel decide whether a code is made or which error is shown.
 * The SDK's start (MetroRepository calls Comm.initSDK) keeps the server's access token only from
 * a successful answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeTest {

    private final Map<String, String> answers = new HashMap<>();
    private HttpServer server;
    private Context context;
    private String errorCode;
    private String errorMessage;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SessionStore.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        answers.put("/cics/sdk/get/register/info", "{\"code\":1000,\"data\":{\"targetUserID\":\"u9\"}}");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void getCode(String orgId) {
        QRCode qrCode = new QRCode();
        qrCode.setListener(new QRCode.GetQrCodeListener() {
            @Override
            public void onBimap(Bitmap bitmap, String format) {
            }

            @Override
            public void onError(String code, String msg) {
                errorCode = code;
                errorMessage = msg;
            }
        });
        qrCode.getQRCode(context, orgId, "", "");
    }

    private boolean shanghaiBound() {
        return context.getSharedPreferences(SessionStore.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("bindShanghaiService", false);
    }

    @Test
    public void boundShanghaiServiceIsRecordedWithoutACode() {
        answers.put("/cics/sdk/get/payment/list", "{\"code\":1000,\"data\":{\"payList\":[{\"isBind\":1}]}}");
        getCode("shanghai_metro");
        assertTrue(shanghaiBound());
        assertNull(errorCode);
    }

    @Test
    public void unsignedOrUnregisteredUsersGetTheirErrors() {
        answers.put("/cics/sdk/get/payment/list", "{\"code\":1000,\"data\":{\"targetOrgID\":\"hz\",\"targetUserID\":\"u9\","
                + "\"payList\":[{\"payChannel\":\"ALIPAY\",\"isBind\":0,\"payType\":\"CARD_DEDUCT\",\"payInfoID\":\"p1\",\"extendJson\":\"\"}]}}");
        getCode("hz");
        assertEquals("20004", errorCode);

        answers.put("/cics/sdk/get/register/info", "{\"code\":1000,\"data\":{\"targetUserID\":\"\"}}");
        getCode("hz");
        assertEquals("20003", errorCode);

        answers.put("/cics/sdk/get/register/info", "{\"code\":1401,\"message\":\"机构不存在\"}");
        getCode("hz");
        assertEquals("1401", errorCode);
        assertEquals("机构不存在", errorMessage);

        getCode("");
        assertEquals("10020", errorCode);
    }

    @Test
    public void successfulStartKeepsTheAccessToken() {
        answers.put("/cics/sdk/init/access/token", "{\"code\":1000,\"message\":\"ok\",\"data\":{\"accessToken\":\"tok-1\"}}");
        RequestResultModel result = Comm.initSDK(context, "app", "user", 1);

        assertEquals(200, result.getHttpResponseCode());
        assertEquals(1000, result.getCode());
        assertEquals("tok-1", SessionStore.getAccessToken(context));
    }

    @Test
    public void refusedStartKeepsNoToken() {
        answers.put("/cics/sdk/init/access/token", "{\"code\":1131,\"message\":\"unknown app\"}");
        RequestResultModel result = Comm.initSDK(context, "app", "user", 1);

        assertEquals(1131, result.getCode());
        assertEquals("unknown app", result.getMessage());
        assertEquals("", SessionStore.getAccessToken(context));
    }
}
