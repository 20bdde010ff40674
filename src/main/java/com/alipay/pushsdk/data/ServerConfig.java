/*
 * Plain holder for a push gateway address: host, port and protocol version, defaulting to a fixed
 * host, port 443 and SystemInfo's current protocol version.
 */
package com.alipay.pushsdk.data;

import com.alipay.pushsdk.util.SystemInfo;

/**
 * 服务器地址协议封装.
 */
public final class ServerConfig {
    public String host;
    public int port;
    public int protocolVersion;
    
    public ServerConfig() {
		host = "pushgw.example";
        port = 443;
        protocolVersion = SystemInfo.protocolVersion;
    }
}
