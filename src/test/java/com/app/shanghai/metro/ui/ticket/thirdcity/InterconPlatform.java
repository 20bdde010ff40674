package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.session.SessionStore;

import org.junit.rules.ExternalResource;

/**
 * The interconnection platform the obneto SDK talks to (Hangzhou, Ningbo, Xuzhou, Lanzhou), as a
 * JUnit rule beside Screens.App: answers each SDK path from answers (a registered Ningbo user with
 * one unbound Alipay channel unless a test says otherwise) and points the SDK's base URL at itself
 * for the test; points the Xiamen BRT SDK's server setting (xmbrt.base.url) at itself too, and
 * answers its key factor.
 */
public class InterconPlatform extends ExternalResource {
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The address and body of the last call on each path. */
    public final Map<String, String> asked = new ConcurrentHashMap<>();
    /** When set, a call (but the token's own) that carries another access token is refused with 401. */
    public volatile String token;
    /** With token set, the token's own call that carries another access token is refused with 401 too. */
    public volatile boolean refuseTokenCall;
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
            String path = exchange.getRequestURI().getPath();
            asked.put(path, exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = path.endsWith("/getKeyFactor") ? keyFactor() : answers.get(path);
            int status = answer == null ? 404 : 200;
            if (token != null && (refuseTokenCall || !path.endsWith("/access/token"))
                    && !token.equals(exchange.getRequestHeaders().getFirst("accesstoken"))) {
                status = 401;
            }
            byte[] body = (status == 200 ? answer : "{\"code\":" + status + ",\"message\":\"unknown\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        sdkServer = SessionStore.baseUrl;
        SessionStore.baseUrl = url();
        System.setProperty("xmbrt.base.url", url());
    }

    /**
     * The Xiamen BRT server's key factor: issued now (8 hex digits of seconds) and valid for a day
     * (3 hex digits of minutes), with a fresh code token, keys and MACs, as the SDK parses it.
     */
    private static String keyFactor() {
        String factor = String.format("%08X00000%03X", System.currentTimeMillis() / 1000, 24 * 60);
        return "{\"code\":0,\"msg\":\"成功\",\"data\":{\"cityCode\":\"3610\",\"businessCode\":\"0001\","
                + "\"merchantNo\":\"00000001\",\"merchantAcc\":\"00000000000000000001\",\"conProKey\":\"" + hex(16)
                + "\",\"factor\":\"" + factor + "\",\"token\":\"" + hex(10) + "\",\"userAuth\":\"" + hex(4)
                + "\",\"bankMac\":\"" + hex(4) + "\",\"cardType\":\"0001\",\"dataMac\":\"" + hex(4)
                + "\",\"refreshInterval\":\"30\",\"rfu\":\"0000000000000000\",\"remark\":\"\"}}";
    }

    private static String hex(int bytes) {
        byte[] value = new byte[bytes];
        new SecureRandom().nextBytes(value);
        return String.format("%0" + bytes * 2 + "X", new BigInteger(1, value));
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
        System.clearProperty("xmbrt.base.url");
    }
}
