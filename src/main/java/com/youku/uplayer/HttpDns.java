package com.youku.uplayer;

import com.youku.player.util.HttpDnsUtil;

public class HttpDns {
    /**
     * Delegates to HttpDnsUtil.getIpArrayByHost, which returns a single String.
     */
    public static String getIpByHttpDns(String hostname) {
        return HttpDnsUtil.getIpArrayByHost(hostname);
    }
}
