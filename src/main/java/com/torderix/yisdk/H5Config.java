/*
 * Holds the H5 page addresses: a settable server URL and fixed local asset URLs for the pre-auth
 * page, shared through one lazily created instance.
 */
package com.torderix.yisdk;

/**
 * 功能描述：H5的相关配置
 */
public class H5Config {

    /**
     * Default value until setServerUrl replaces it, for example through BwtSYXSdk.setDomain.
     */
    private String serverUrl = "https://cs.transit.example/test210";

    private static final class Holder {
        private static final H5Config instance = new H5Config();
    }

    public static final H5Config getInstance() {
        return H5Config.Holder.instance;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * H5首页地址
     */
    private String indexUrl = "file:///android_asset/H5/index.html#/";
    /**
     * 预开通H5界面
     */
    private String preAuthUrl =  "file:///android_asset/H5/preAuth.html#/";

    private H5Config() {

    }
    public String getPreAuthUrl() {
        return preAuthUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
