package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.session.SessionStore;

import org.junit.rules.ExternalResource;

/**
 * The interconnection platform the obneto SDK talks to (Hangzhou, Ningbo, Xuzhou, Lanzhou), as a
 * JUnit rule beside Screens.App: answers each SDK path from answers (a registered Ningbo user with
 * one unbound Alipay channel unless a test says otherwise) and points the SDK's base URL at itself
 * for the test. Another city SDK's server setting may point at url() too.
 */
public class InterconPlatform extends ExternalResource {
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    private HttpServer server;
    private String sdkServer;

    public InterconPlatform() {
        answers.put("/cics/sdk/init/access/token", "{\"code\":1000,\"data\":{\"accessToken\":\"token-1\"}}");
        answers.put("/cics/sdk/get/organization/list", "{\"code\":1000,\"data\":{\"orgList\":["
                + "{\"orgID\":\"ningbo_metro\",\"orgName\":\"宁波轨道\",\"status\":1,\"targetUserID\":\"nb-7\"}]}}");
        answers.put("/cics/sdk/get/register/info", "{\"code\":1000,\"data\":{\"targetOrgID\":\"ningbo_metro\","
                + "\"targetUserID\":\"nb-7\",\"orgName\":\"宁波轨道\",\"status\":1}}");
        answers.put("/cics/sdk/get/payment/list", "{\"code\":1000,\"data\":{\"targetOrgID\":\"ningbo_metro\","
                + "\"targetUserID\":\"nb-7\",\"payList\":[{\"payChannel\":\"ALIPAY\",\"isBind\":0,"
                + "\"payType\":\"CARD_DEDUCT\",\"payInfoID\":\"p1\",\"extendJson\":\"\"}]}}");
    }

    @Override
    protected void before() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = (answer == null ? "{\"code\":404,\"message\":\"unknown\"}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        sdkServer = SessionStore.baseUrl;
        SessionStore.baseUrl = url();
    }

    /** Where it answers, for another city SDK's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops, and gives the SDK back its own server (Screens.App drops the platform's token). */
    @Override
    protected void after() {
        server.stop(0);
        SessionStore.baseUrl = sdkServer;
    }
}
