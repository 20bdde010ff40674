/* Stand-in for the mobile framework's per-proxy RPC settings: the timeout and the request
 * headers that the RpcService stand-in sends with every call of one proxy. */
package com.alipay.mobile.common.rpc;

import java.util.HashMap;
import java.util.Map;

public class RpcInvokeContext {
    private long mTimeout = 30000;
    private final Map<String, String> mHeaders = new HashMap<>();

    public synchronized void setTimeout(long timeoutMillis) {
        mTimeout = timeoutMillis;
    }

    public synchronized long getTimeout() {
        return mTimeout;
    }

    public synchronized void setRequestHeaders(Map<String, String> headers) {
        mHeaders.putAll(headers);
    }

    public synchronized void clearRequestHeaders() {
        mHeaders.clear();
    }

    public synchronized Map<String, String> getRequestHeaders() {
        return new HashMap<>(mHeaders);
    }
}
