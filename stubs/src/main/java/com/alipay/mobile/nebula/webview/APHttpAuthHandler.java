package com.alipay.mobile.nebula.webview;

/**
 * Stand-in for the H5 container's HTTP authentication answer.
 */
public interface APHttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
