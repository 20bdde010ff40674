// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): the JSON POST
// request beside UrlGetTask; the answer (if 200) is appended to the caller's buffer.
package com.quavevo.xmbrtlib.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

class PostTask implements Callable<String> {
    final NetUtils owner;
    final String url;
    final String json;
    final StringBuilder buffer;

    PostTask(NetUtils owner, String url, String json, StringBuilder buffer) {
        this.owner = owner;
        this.url = url;
        this.json = json;
        this.buffer = buffer;
    }

    @Override
    public String call() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        buffer.append(line);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("PostTask", e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return buffer.toString();
    }
}
