// Stand-in for the Jice analytics SDK (com.galvizo.jicesdk, not served; analytics): the host
// check of its HTTPS uploads: the platform's default check.
package com.galvizo.jicesdk.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
