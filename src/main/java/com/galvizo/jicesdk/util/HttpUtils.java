/*
 * Sends JSON over HTTP(S) with HttpURLConnection and reads response bodies into byte arrays.
 * postJson reports only whether the server answered 200, and it gzip-compresses the body while
 * gzipEnabled is set. postJsonForBytes always posts uncompressed and returns the body. httpGet
 * follows at most one redirect and returns the body. All three read the shared static userAgent
 * and gzipEnabled settings, use 30-second connect and read timeouts, apply a caller-supplied
 * SSLSocketFactory only to HTTPS connections, and turn failures into false or null instead of
 * throwing.
 */
package com.galvizo.jicesdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.galvizo.jicesdk.common.SdkHostnameVerifier;
import com.galvizo.jicesdk.device.DeviceInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtils
{
    /**
     * While null or empty, no User-Agent header is sent.
     */
    private static String userAgent = null;
    /**
     * Controls gzip compression of postJson request bodies and the Content-Encoding header on
     * postJson and on httpGet's redirected request.
     */
    private static boolean gzipEnabled = true;

    public static boolean isNetworkAvailable(Context paramContext)
    {
        boolean result = false;
        try {
            String str = DeviceInfo.getNetworkType(paramContext);
            // Network types "no" and "2g" count as unavailable, and any other string counts as
            // available. A null type makes equals throw, which lands in the catch and returns
            // false.
            if ((!str.equals("no"))&&(!str.equals("2g"))) {                
                result = true;
            }

        } catch (Exception e) {
            SdkLogger.logError("jiceSDK", "post data failed:natework is not available.");
        }
        return result;
    }


    public static boolean postJson(String host, String json, SSLSocketFactory sslSocketFactory) {
        boolean result = false;
        HttpURLConnection conn = null;
        OutputStream os = null;
        BufferedOutputStream bos = null;
        try {
            URL url = new URL(host);
            conn = (HttpURLConnection) url.openConnection();
            // The factory and SdkHostnameVerifier are set only for https URLs; plain http ignores
            // the factory.
            if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                ((HttpsURLConnection) conn).setHostnameVerifier(new SdkHostnameVerifier());
            }
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);

            // 继续写数据
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("AcceptEncoding", "gzip, deflate");
            if (!TextUtils.isEmpty(userAgent)) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            if (gzipEnabled) {
                // This header and the body encoding below are both chosen by gzipEnabled, so they
                // match only if the flag is not changed while a request is being built.
                conn.setRequestProperty("Content-Encoding", "gzip");
            }

            // writing data
            os = conn.getOutputStream();
            if (gzipEnabled) {
                // If compression fails, gzipCompress returns null and write throws, so the catch
                // logs the error and the result stays false.
                os.write(gzipCompress(json.getBytes("UTF-8")));
                os.flush();
            } else {
                bos = new BufferedOutputStream(os);
                bos.write(json.getBytes("UTF-8"));
                bos.flush();
            }

            int code = conn.getResponseCode();
            // getResponseCode sends the request and reads the status line. Only exactly 200 counts
            // as success, so 201 or 204 return false.
            result = (code == 200);
        } catch (Throwable e) {
            SdkLogger.logError("jiceSDK","post data failed:"+e.getMessage());
        } finally {
            if (bos != null)
                try {
                    bos.close();
                } catch (IOException e) {
                }
            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {
                }
            if (conn != null) {
                try {
                    // getInputStream throws on error statuses or when no connection was made. That
                    // exception is ignored so disconnect still runs.
                    conn.getInputStream().close();
                } catch (Exception e) {
                }
                conn.disconnect();
            }
        }
        return result;
    }


    /**
     * Returns the response body only on status 200, and null on any other status or failure. The
     * request body is never compressed here, whatever gzipEnabled says.
     */
    public static byte[] postJsonForBytes(String host, String json, SSLSocketFactory sslSocketFactory) {
        byte[] bytes = null;
        HttpURLConnection conn = null;
        BufferedOutputStream bos = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            URL url = new URL(host);
            conn = (HttpURLConnection) url.openConnection();
            if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                ((HttpsURLConnection) conn).setHostnameVerifier(new SdkHostnameVerifier());
            }
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);

            // 继续写数据
            conn.setDoOutput(true);
            // 需要读数据
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            if (!TextUtils.isEmpty(userAgent)) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            // writing data
            os = conn.getOutputStream();
            bos = new BufferedOutputStream(os);
            bos.write(json.getBytes("UTF-8"));
            bos.flush();

            int code = conn.getResponseCode();
            if (code == 200) {
                String encoding = conn.getContentEncoding();
                // The response is unwrapped with GZIPInputStream only when the server's
                // Content-Encoding mentions gzip; otherwise the raw stream is read.
                if (!TextUtils.isEmpty(encoding)
                        && encoding.contains("gzip")) {// 采用GZIP压缩
                    is = new GZIPInputStream(conn.getInputStream());
                } else {
                    is = conn.getInputStream();
                }
                // An empty 200 body gives a zero-length array, not null.
                bytes = readStream(is);
            }
        } catch (Throwable ex) {
        } finally {
            if (bos != null)
                try {
                    bos.close();
                } catch (IOException e) {
                }
            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {
                }
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                }
            if (conn != null) {
                try {
                    conn.getInputStream().close();
                } catch (IOException e) {
                }
                conn.disconnect();
            }
        }
        return bytes;
    }


    /**
     * Returns null if compression throws. The close in finally covers a write or finish that
     * failed before the first close.
     */
    private static byte[] gzipCompress(byte[] bytes)
    {
        byte output[] = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try
        {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(bytes);
            // finish and close push the gzip trailer into bos. Calling toByteArray any earlier
            // would return a truncated stream.
            gzip.finish();
            gzip.close();
            output = bos.toByteArray();
        }
        catch(Exception ex)
        {
        } finally {
            if(gzip != null) {
                try {
                    gzip.close();
                } catch (IOException ioException) { }
            }
        }
        return output;
    }


    /**
     * Copies the stream in 8 KB chunks until read returns -1. The caller stays responsible for
     * closing it, and a null stream yields null.
     */
    private static byte[] readStream(InputStream in) throws IOException {
        if (in != null) {
            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            byte[] tmp = new byte[8192];
            int l;

            while ((l = in.read(tmp, 0, tmp.length)) != -1) {
                outstream.write(tmp, 0, l);
            }

            outstream.flush();
            return outstream.toByteArray();
        }
        return null;
    }

    /**
     * The first request carries no User-Agent header and no SdkHostnameVerifier. Those are added
     * only on the redirected request.
     */
    public static byte[] httpGet(String url, SSLSocketFactory sslSocketFactory) throws IOException {
        byte[] results = null;
        HttpURLConnection conn = null;
        InputStream urlStream = null;
        try {
            URL uriObj = new URL(url);
            conn = (HttpURLConnection) uriObj.openConnection();
            if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("AcceptEncoding", "gzip,deflate");
            int code = conn.getResponseCode();
            // Only one 301 or 302 hop is followed. A second redirect leaves code outside 200, so
            // the method returns null.
            if (code == HttpURLConnection.HTTP_MOVED_PERM
                    || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                String newUurl = conn.getHeaderField("Location");
                // A missing Location header makes new URL throw, which the catch turns into a null
                // result.
                conn = (HttpURLConnection) new URL(newUurl).openConnection();
                if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                    ((HttpsURLConnection) conn).setHostnameVerifier(new SdkHostnameVerifier());
                }
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("AcceptEncoding", "gzip,deflate");
                if (!TextUtils.isEmpty(userAgent)) {
                    conn.setRequestProperty("User-Agent", userAgent);
                }
                if (gzipEnabled) {
                    conn.setRequestProperty("Content-Encoding", "gzip");
                }
                code = conn.getResponseCode();
            }

            // Decompression follows the same Content-Encoding check as postJsonForBytes.
            if (code == HttpURLConnection.HTTP_OK) {
                String encoding = conn.getContentEncoding();
                if (!TextUtils.isEmpty(encoding)
                        && encoding.contains("gzip")) {
                    urlStream = new GZIPInputStream(conn.getInputStream());
                } else {
                    urlStream = conn.getInputStream();
                }
                results = readStream(urlStream);
            }
        } catch (Throwable ex) {
        } finally {
            if (urlStream != null)
                try {
                    urlStream.close();
                } catch (IOException e) {
                }
            if (conn != null) {
                try {
                    conn.getInputStream().close();
                } catch (IOException e) {
                }
                conn.disconnect();
            }
        }
        return results;
    }
}
