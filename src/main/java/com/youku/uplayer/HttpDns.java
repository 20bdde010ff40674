package com.youku.uplayer;

import com.youku.player.util.HttpDnsUtil;

public class HttpDns {
    /**
     * Delegates to HttpDnsUtil; despite the name it returns a single String.
     */
    public static String getIpByHttpDns(String hostname) {
        return HttpDnsUtil.getIpArrayByHost(hostname);
    }
}
