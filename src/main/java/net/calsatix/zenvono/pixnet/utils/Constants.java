/*
 * Builds the server endpoint URLs the app calls, each as host plus port plus API path; the DEBUG
 * flag picks whether hosts and ports come from DEBUGV or RELEASEV. Data queries use PORT, while
 * the token request uses ACCESS_PORT with a client-credentials grant in its query string. Query
 * URLs end in '?' so parameters can be appended.
 */
package net.calsatix.zenvono.pixnet.utils;

public class Constants {

    class DEBUGV {
        public static final String ROOT = "http://203.0.113.2";
        public static final String PORT = "5060";
        public static final String ACCESS_PORT = "5061";
    }

    class RELEASEV {
        public static final String ROOT = "http://203.0.113.1";
        public static final String PORT = "7072";
        public static final String ACCESS_PORT = "8669";
    }

    private static final boolean DEBUG = false;

    public static final String STATION_INFO = DEBUG ? DEBUGV.ROOT + ":" + DEBUGV.PORT + "/api/getMapStationInfo/v1?" : RELEASEV.ROOT + ":" + RELEASEV.PORT + "/api/getMapStationInfo/v1?";
    public static final String ACCESS_TOKEN = DEBUG ? DEBUGV.ROOT + ":" + DEBUGV.ACCESS_PORT + "/oauth/token?grant_type=client_credentials&scope=select&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET" : RELEASEV.ROOT + ":" + RELEASEV.ACCESS_PORT + "/oauth/token?grant_type=client_credentials&scope=select&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";
    public static final String TOS_INFO = DEBUG ? DEBUGV.ROOT + ":" + DEBUGV.PORT + "/api/getTosInfo/v1?" : RELEASEV.ROOT + ":" + RELEASEV.PORT + "/api/getTosInfo/v1?";
}
