// Stand-in for the Jice analytics SDK (com.galvizo.jicesdk, not served; analytics): its settings.
package com.galvizo.jicesdk.api;

import javax.net.ssl.SSLSocketFactory;

public class JiceConfig {

    private final boolean debugEnabled;
    private final boolean encryptEnabled;
    private final boolean gzipEnabled;
    private final boolean realtime;
    private final String host;
    private final SSLSocketFactory sslSocketFactory;

    public JiceConfig(boolean debugEnabled, boolean encryptEnabled, boolean gzipEnabled, boolean realtime,
                      String host, SSLSocketFactory sslSocketFactory) {
        this.debugEnabled = debugEnabled;
        this.encryptEnabled = encryptEnabled;
        this.gzipEnabled = gzipEnabled;
        this.realtime = realtime;
        this.host = host;
        this.sslSocketFactory = sslSocketFactory;
    }

    public boolean isDebugEnabled() { return debugEnabled; }
    public boolean isGzipEnabled() { return gzipEnabled; }
    public String getHost() { return host; }
}
