package com.obneto.iafc.intercon;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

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

/**
 * The interconnection SDK's start (MetroRepository calls Comm.initSDK): the server's access
 * token is kept only from a successful answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommTest {

    private HttpServer server;
    private String answer;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cics/sdk/init/access/token", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SessionStore.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void successfulStartKeepsTheAccessToken() {
        answer = "{\"code\":1000,\"message\":\"ok\",\"data\":{\"accessToken\":\"tok-1\"}}";
        RequestResultModel result = Comm.initSDK(context, "app", "user", 1);

        assertEquals(200, result.getHttpResponseCode());
        assertEquals(1000, result.getCode());
        assertEquals("tok-1", SessionStore.getAccessToken(context));
    }

    @Test
    public void refusedStartKeepsNoToken() {
        answer = "{\"code\":1131,\"message\":\"unknown app\"}";
        RequestResultModel result = Comm.initSDK(context, "app", "user", 1);

        assertEquals(1131, result.getCode());
        assertEquals("unknown app", result.getMessage());
        assertEquals("", SessionStore.getAccessToken(context));
    }
}
