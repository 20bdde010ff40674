/* Stand-in for Huawei HMS's API client (plain stand-in): this device has no HMS, so connect
 * answers SERVICE_MISSING to the failure listener and the client never connects. */
package com.huawei.hms.api;

import android.content.Context;

import com.huawei.hms.support.api.client.ApiClient;

public class HuaweiApiClient implements ApiClient {
    private final OnConnectionFailedListener failedListener;

    private HuaweiApiClient(Builder builder) {
        failedListener = builder.failedListener;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    public void connect() {
        if (failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(this);
        }
    }
}
