// Stand-in for the Youku player SDK: HttpDnsUtil.
package com.youku.player.util;

public class HttpDnsUtil {

    public static String getIpArrayByHost(String p0) {
        return null;
    }
}
