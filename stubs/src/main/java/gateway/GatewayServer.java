/* Stand-in for the metro backend's RPC gateway: a small local HTTP server that answers each
 * operation type from the data file <dataDir>/<operationType>.json (header Result-Status: 1000)
 * and answers an unknown operation type with an error (Result-Status: 3000 and a memo). A data
 * file's ${issuedAt} is filled with the time of the answer, as the server issues it (seconds of
 * Beijing time, 8 hex digits: the start of a ride code's validity), ${issuedAtUtc} with the same
 * time in UTC seconds (the Xiamen SDK's key factor), ${after:N} with the time N seconds after the
 * answer (yyyyMMddHHmmss in this machine's zone, the phone's: a certificate's refresh and expiry).
 * A data file that is a list holds several answers,
 * [{"when": {...}, "answer": {...}}, ..., {"answer": {...}}]: the first
 * whose "when" matches the request is given ("when" is shaped like the request the app sends,
 * its fields and, under "headers", the invoke context's headers; each field it names must hold
 * the same value in the request; a null one, none or an empty one; a list, elements that each
 * match one of the request's list), an entry without "when"
 * answers the rest. An entry's "error": {"resultStatus": code, "memo": text} in place of
 * "answer" is an RPC error, answered as an unknown operation type is (Result-Status: code and
 * the memo). It speaks
 * the JSON protocol of the RpcService stand-in (com.alipay.mobile.framework.service.common.impl.
 * RpcServiceImpl). Start it on a free port and point the setting rpc.gateway.url at url().
 * It also stands in for the OSS object store the photo uploads go to: a PUT of any other path
 * stores the object (bucket and key in the path) and answers as OSS does (200 with its ETag);
 * point the setting oss.endpoint at ossEndpoint(). It answers the other SDK servers' calls that
 * carry no operation type (the interconnection and Xiamen SDKs') by their path, /a/b/c from <dataDir>/a.b.c.json
 * (one answer or several, as above, matched on the JSON body or a GET's query parameters; "headers"
 * are the HTTP headers, names in lower case), a path with no file of its own from the longest file
 * name it starts with (the ride-code SDK appends parameters to the path with no separator), and an
 * unknown path with 404; point such a setting at ossEndpoint() + "/". After signAnswers() each such
 * answer carries a "sign" header, the Base64 SHA256withRSA signature of its body (as the ride-code
 * SDK checks its server's answers) under a key pair made for this run. */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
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
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class GatewayServer {
    public static final String UNKNOWN_OPERATION = "3000";
    private static final String ISSUED_AT = "${issuedAt}";
    private static final String ISSUED_AT_UTC = "${issuedAtUtc}";
    private static final Pattern AFTER = Pattern.compile("\\$\\{after:(-?\\d+)}");

    private final File mDataDir;
    private final HttpServer mServer;
    /** The objects uploaded to the OSS stand-in, by path ("/bucket/key" or "/key"). */
    private final Map<String, byte[]> mObjects = new ConcurrentHashMap<>();
    /** The private half of the key pair the path answers are signed with, once signAnswers() ran. */
    private volatile PrivateKey mSigner;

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

    /** The endpoint of the OSS stand-in (this server): the setting oss.endpoint. */
    public String ossEndpoint() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** Signs each path answer from now on with a fresh RSA key pair; returns its public half (Base64 X.509). */
    public String signAnswers() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        mSigner = pair.getPrivate();
        return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String operationType = exchange.getRequestHeaders().getFirst("Operation-Type");
        byte[] request = readAll(exchange.getRequestBody());
        if ("PUT".equals(exchange.getRequestMethod())) {
            store(exchange, request);
            return;
        }
        JSONObject body = null;
        if (operationType == null && request.length > 0) {
            body = JSON.parseObject(new String(request, StandardCharsets.UTF_8));
            operationType = body.getString("operationType");
        }
        // a call of another SDK's server (no operation type) is answered by its path: /a/b/c from a.b.c.json
        String path = operationType == null ? exchange.getRequestURI().getPath().substring(1).replace('/', '.') : null;
        if (path != null) {
            operationType = answeredPath(path);
        }
        File data = operationType == null || operationType.contains("/") || operationType.startsWith(".")
                ? null : new File(mDataDir, operationType + ".json");
        long now = System.currentTimeMillis() / 1000;
        String text = data != null && data.isFile() ? new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).replace(ISSUED_AT,
                String.format("%08X", now + 8 * 3600)).replace(ISSUED_AT_UTC, String.format("%08X", now)) : null;
        if (text != null) {
            text = AFTER.matcher(text).replaceAll(after -> new SimpleDateFormat("yyyyMMddHHmmss").format(new Date((now + Long.parseLong(after.group(1))) * 1000)));
        }
        JSONObject error = null;
        if (text != null && text.trim().startsWith("[")) {
            JSONObject chosen = choose((JSONArray) JSON.parse(text, Feature.OrderedField), path != null ? sent(exchange, body)
                    : body != null ? body : JSON.parseObject(new String(request, StandardCharsets.UTF_8)));
            text = chosen != null && chosen.containsKey("answer") ? JSON.toJSONString(chosen.get("answer")) : null;
            error = chosen != null ? chosen.getJSONObject("error") : null;
        }
        byte[] answer;
        if (path != null) {
            answer = (text != null ? text : "{\"code\":404,\"message\":\"unknown path: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (mSigner != null) {
                exchange.getResponseHeaders().set("sign", sign(answer));
            }
            exchange.sendResponseHeaders(text != null ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            return;
        }
        if (text != null) {
            exchange.getResponseHeaders().set("Result-Status", "1000");
            answer = text.getBytes(StandardCharsets.UTF_8);
        } else {
            if (error == null) {
                error = new JSONObject();
                error.put("resultStatus", UNKNOWN_OPERATION);
                error.put("memo", (data != null && data.isFile() ? "no answer for this request of " : "unknown operation type: ") + operationType);
            }
            exchange.getResponseHeaders().set("Result-Status", error.getString("resultStatus"));
            answer = error.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String sign(byte[] answer) throws IOException {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(mSigner);
            signature.update(answer);
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * The data file name (without .json) that answers a path: the path's own, else the longest one
     * the path starts with (an SDK that appends its parameters to the path with no separator).
     */
    private String answeredPath(String path) {
        if (new File(mDataDir, path + ".json").isFile()) {
            return path;
        }
        String found = "";
        String[] names = mDataDir.list();
        for (String name : names != null ? names : new String[0]) {
            String stem = name.endsWith(".json") ? name.substring(0, name.length() - ".json".length()) : "";
            if (path.startsWith(stem) && stem.length() > found.length()) {
                found = stem;
            }
        }
        return found.isEmpty() ? path : found;
    }

    /** A path call as an RPC request: its JSON body (a GET: its query parameters) as the argument, its HTTP headers (names in lower case). */
    private static JSONObject sent(HttpExchange exchange, JSONObject body) {
        JSONObject headers = new JSONObject();
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        JSONObject argument = body != null ? body : new JSONObject();
        String query = exchange.getRequestURI().getQuery();
        for (String parameter : body == null && query != null ? query.split("&") : new String[0]) {
            String[] pair = parameter.split("=", 2);
            argument.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        JSONObject request = new JSONObject();
        JSONArray arguments = new JSONArray();
        arguments.add(argument);
        request.put("requestData", arguments);
        request.put("headers", headers);
        return request;
    }

    /** The first entry whose "when" the request (its argument and headers) matches. */
    private static JSONObject choose(JSONArray answers, JSONObject body) {
        JSONArray arguments = body.getJSONArray("requestData");
        Object argument = arguments != null && !arguments.isEmpty() ? arguments.get(0) : null;
        JSONObject sent = argument instanceof JSONObject ? (JSONObject) argument : new JSONObject();
        sent.put("headers", body.get("headers"));
        for (Object entry : answers) {
            JSONObject choice = (JSONObject) entry;
            if (!choice.containsKey("when") || matches(choice.get("when"), sent)) {
                return choice;
            }
        }
        return null;
    }

    /** Whether each field that when names holds the same value in sent (values compared as text), each element of a list some element of the sent list. */
    private static boolean matches(Object when, Object sent) {
        if (when instanceof JSONObject) {
            for (Map.Entry<String, Object> field : ((JSONObject) when).entrySet()) {
                if (!(sent instanceof JSONObject) || !matches(field.getValue(), ((JSONObject) sent).get(field.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        if (when instanceof List) {
            return sent instanceof List && ((List<?>) when).stream().allMatch(element -> ((List<?>) sent).stream().anyMatch(one -> matches(element, one)));
        }
        return when == null ? sent == null || "".equals(sent) : sent != null && String.valueOf(when).equals(String.valueOf(sent));
    }

    /** Stores an object the OSS SDK puts and answers as OSS does: 200, its ETag (the MD5) and a request id. */
    private void store(HttpExchange exchange, byte[] object) throws IOException {
        mObjects.put(exchange.getRequestURI().getPath(), object);
        try {
            StringBuilder etag = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(object)) {
                etag.append(String.format("%02X", b));
            }
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(mObjects.size()));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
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
