/*
 * Performs one blocking HTTP GET and returns the reply body as text; it is meant to run as a
 * FutureTask on its own thread. NetUtils passes a fresh buffer per request, and whatever was
 * appended to it is returned after cleanup, so a non-200 status or an early error yields an empty
 * string.
 */
package com.quavevo.xmbrtlib.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Http Get 网络请求方法
 * 同步逻辑，需要多线程执行，并行或者队列
 */
class UrlGetTask implements Callable<String> {
    final String url;
    final StringBuilder buffer;
    final NetUtils owner;

    UrlGetTask(NetUtils owner, String url, StringBuilder buffer) {
        this.owner = owner;
        this.url = url;
        this.buffer = buffer;
    }

    /**
     * 同步Http Get 网络请求方法
     * 同步逻辑，需要多线程执行，线程并行或者队列
     *
     * @return 请求返回值，状态码不是 200 或出错时为已读取的内容
     */
    @Override
    public String call() throws IOException {
        BufferedReader reader = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            //设置为Get方式提交
            conn.setRequestMethod("GET");
            //设置请求超时
            conn.setConnectTimeout(8000);
            // Connect and read each wait at most 8000 ms, so a stalled server ends in an exception
            // rather than blocking NetUtils' get() indefinitely.
            conn.setReadTimeout(8000);
            //设置不使用缓存
            conn.setUseCaches(false);
            //判断请求状态码，并处理返回信息
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String lines;
                // readLine drops line breaks, so the lines are joined with no separator.
                while ((lines = reader.readLine()) != null) {
                    buffer.append(lines);
                }
                // 返回内容含有 token 等敏感信息，只记录长度
                Logger2.debug("getFactor", "response length : " + buffer.length());
            }
        } catch (Exception e) {
            Logger2.error("getFactor 1", e.toString());
        } finally {
            if (reader != null) {
                // An IOException from close escapes call; FutureTask wraps it, and NetUtils' get()
                // then throws, which is reported as 400500.
                reader.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return buffer.toString();
    }
}
