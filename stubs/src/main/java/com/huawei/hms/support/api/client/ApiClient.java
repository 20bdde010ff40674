/* Stand-in for Huawei HMS's API client (HMS is not served; plain stand-in). */
package com.huawei.hms.support.api.client;

public interface ApiClient {
    boolean isConnected();
}
