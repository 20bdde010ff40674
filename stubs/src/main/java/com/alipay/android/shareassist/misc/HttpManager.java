package com.alipay.android.shareassist.misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the share bundle's HTTP helper: sends the parameters as a query (GET) or a form
 * (POST; multipart with the image as "pic" when media data is set) and returns the body. An
 * answer of 400 or more throws IOException with the body.
 */
public final class HttpManager {
    private static final String BOUNDARY = "----ShareAssistBoundary7MA4YWxk";

    private HttpManager() {
    }

    public static String request(String url, String method, WeiboParameters params) throws IOException {
        String query = encode(params);
        boolean get = "GET".equalsIgnoreCase(method);
        HttpURLConnection conn = (HttpURLConnection) new URL(get && !query.isEmpty() ? url + "?" + query : url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod(get ? "GET" : "POST");
        if (!get) {
            conn.setDoOutput(true);
            byte[] body;
            if (params.getMediaData() != null) {
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                body = multipart(params);
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                body = query.getBytes("UTF-8");
            }
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        String text = in == null ? "" : read(in);
        conn.disconnect();
        if (code >= 400) {
            throw new IOException("HTTP " + code + ": " + text);
        }
        return text;
    }

    static String encode(WeiboParameters params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(params.getKey(i), "UTF-8")).append('=')
                    .append(URLEncoder.encode(params.getValueAt(i), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] multipart(WeiboParameters params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < params.size(); i++) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + params.getKey(i)
                    + "\"\r\n\r\n" + params.getValueAt(i) + "\r\n").getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"pic.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
        out.write(params.getMediaData());
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
