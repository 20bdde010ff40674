/*
 * Holds the SDK's request settings (credentials, versions, API host, logging flag and connection
 * and read timeouts), created through the nested Builder. The constructor copies only what the
 * Builder carries. appId, signKey and token have no Builder setter and are filled in later through
 * setters, which RequestBuilder calls on its shared instance.
 */
package com.torderix.net.request;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class RequestConfig {

    private Context context;
    private String appId;
    private String appKey;
    private String signKey;
    private String token;
    private String version;
    private String sdkVersion;
    private String apiHost;
    private String appSecret;

    // 超时配置
    private long connectTimeout;
    private TimeUnit connectTimeUnit;
    private long readTimeout;
    private TimeUnit readTimeUnit;

    private boolean logEnabled;

    /**
     * Takes a Builder, so every field comes from values captured there, including the application
     * context.
     */
    public RequestConfig(Builder builder) {
        this.context = builder.context;
        this.appKey = builder.appKey;
        this.version = builder.version;
        this.sdkVersion = builder.sdkVersion;
        this.apiHost = builder.apiHost;
        this.logEnabled = builder.logEnabled;
        this.connectTimeout = builder.connectTimeout;
        this.connectTimeUnit = builder.connectTimeUnit;
        this.readTimeout = builder.readTimeout;
        this.readTimeUnit = builder.readTimeUnit;
        this.appSecret = builder.appSecret;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters change the object in place, so RequestBuilder's shared config sees the new value on
     * its next header build.
     */
    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSignKey() {
        return this.signKey;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Each fluent setter returns this so calls can be chained. Each build call creates a separate
     * RequestConfig holding the values current at that moment.
     */
    public static class Builder {
        private Context context;
        private String appKey;
        private String version;
        private String sdkVersion;
        private String apiHost;

        private boolean logEnabled;

        private long connectTimeout;
        private TimeUnit connectTimeUnit;
        private long readTimeout;
        private TimeUnit readTimeUnit;

        private String appSecret;

        public Builder(Context context) {
            // Keeps the application context rather than the one passed in, so the config does not
            // hold a short-lived context. A null context throws NullPointerException here.
            this.context = context.getApplicationContext();
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setApiHost(String apiHost) {
            this.apiHost = apiHost;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }
    }
}
