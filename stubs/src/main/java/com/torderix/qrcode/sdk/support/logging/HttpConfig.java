// Stand-in for the ride-code SDK's HTTP log settings (outside code): a plain value object.
package com.torderix.qrcode.sdk.support.logging;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpConfig {
    public final boolean retryOnFailure;
    public final String userAgent;
    public final int retryCount;
    public final boolean logEnabled;
    public final List<Object> interceptors;

    private HttpConfig(Builder b) {
        retryOnFailure = b.retryOnFailure;
        userAgent = b.userAgent;
        retryCount = b.retryCount;
        logEnabled = b.logEnabled;
        interceptors = Collections.unmodifiableList(new ArrayList<>(b.interceptors));
    }

    public static class Builder {
        private boolean retryOnFailure;
        private String userAgent;
        private int retryCount;
        private boolean logEnabled;
        private final List<Object> interceptors = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addInterceptor(Object interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder setRetryOnFailure(boolean retry) {
            retryOnFailure = retry;
            return this;
        }

        public Builder setUserAgent(String agent) {
            userAgent = agent;
            return this;
        }

        public Builder setRetryCount(int count) {
            retryCount = count;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }
}
