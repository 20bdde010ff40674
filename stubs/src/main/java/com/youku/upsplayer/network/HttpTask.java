// Stand-in for the Youku ups SDK: its HTTP client, a plain GET over HttpURLConnection.
package com.youku.upsplayer.network;

import com.youku.upsplayer.request.NetworkParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTask {

    /** The answer of a GET: the status code and the body (the error body for a failed status). */
    public static class Result {
        public int code;
        public String body;
    }

    public Result get(String url, NetworkParameter param) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (param != null) {
                if (param.connect_timeout > 0) {
                    conn.setConnectTimeout(param.connect_timeout);
                }
                if (param.read_timeout > 0) {
                    conn.setReadTimeout(param.read_timeout);
                }
                if (param.cookie != null) {
                    conn.setRequestProperty("Cookie", param.cookie);
                }
                if (param.userAgent != null) {
                    conn.setRequestProperty("User-Agent", param.userAgent);
                }
            }
            Result result = new Result();
            result.code = conn.getResponseCode();
            InputStream in = result.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
            }
            result.body = out.toString("UTF-8");
            return result;
        } finally {
            conn.disconnect();
        }
    }
}
