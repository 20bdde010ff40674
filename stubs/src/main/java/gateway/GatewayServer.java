/* Stand-in for the metro backend's RPC gateway: a small local HTTP server that answers each
 * operation type from the data file <dataDir>/<operationType>.json (header Result-Status: 1000)
 * and answers an unknown operation type with an error (Result-Status: 3000 and a memo). A data
 * file's ${issuedAt} is filled with the time of the answer, as the server issues it (seconds of
 * Beijing time, 8 hex digits: the start of a ride code's validity). It speaks
 * the JSON protocol of the RpcService stand-in (com.alipay.mobile.framework.service.common.impl.
 * RpcServiceImpl). Start it on a free port and point the setting rpc.gateway.url at url(). */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GatewayServer {
    public static final String UNKNOWN_OPERATION = "3000";
    private static final String ISSUED_AT = "${issuedAt}";

    private final File mDataDir;
    private final HttpServer mServer;

    private GatewayServer(File dataDir, int port) throws IOException {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::answer);
    }

    /** Starts a gateway on 127.0.0.1 at the given port (0: a free one) serving dataDir's files. */
    public static GatewayServer start(File dataDir, int port) throws IOException {
        GatewayServer gateway = new GatewayServer(dataDir, port);
        gateway.mServer.start();
        return gateway;
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/mgw";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String operationType = exchange.getRequestHeaders().getFirst("Operation-Type");
        byte[] request = readAll(exchange.getRequestBody());
        if (operationType == null && request.length > 0) {
            JSONObject body = JSON.parseObject(new String(request, StandardCharsets.UTF_8));
            operationType = body.getString("operationType");
        }
        File data = operationType == null || operationType.contains("/") || operationType.startsWith(".")
                ? null : new File(mDataDir, operationType + ".json");
        byte[] answer;
        if (data != null && data.isFile()) {
            exchange.getResponseHeaders().set("Result-Status", "1000");
            answer = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).replace(ISSUED_AT,
                    String.format("%08X", System.currentTimeMillis() / 1000 + 8 * 3600)).getBytes(StandardCharsets.UTF_8);
        } else {
            JSONObject error = new JSONObject();
            error.put("memo", "unknown operation type: " + operationType);
            exchange.getResponseHeaders().set("Result-Status", UNKNOWN_OPERATION);
            answer = error.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
