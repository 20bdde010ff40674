// Stand-in for the Shanghai ride-code SDK's server addresses (com.zenvono.library.util). The
// server is set by the system property "zenvono.api" (default: this machine), read once when the
// class loads; a test that runs its own server sets the code's address.
package com.zenvono.library.util;

public class ApiConstants {

    public static final String BASE_URL = System.getProperty("zenvono.api", "http://127.0.0.1:8080/zenvono");

    public static String QR_CODE_API = BASE_URL + "/qrcode/apply";

    public static final String STATION_LINE_URL = BASE_URL + "/station/list";
}
