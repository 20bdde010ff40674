// Stand-in for the Youku player SDK: HttpDnsUtil.
package com.youku.player.util;

public class HttpDnsUtil {

    /** The host's addresses joined by ";", or null when it does not resolve. */
    public static String getIpArrayByHost(String host) {
        try {
            StringBuilder sb = new StringBuilder();
            for (java.net.InetAddress address : java.net.InetAddress.getAllByName(host)) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(address.getHostAddress());
            }
            return sb.toString();
        } catch (java.net.UnknownHostException e) {
            return null;
        }
    }
}
