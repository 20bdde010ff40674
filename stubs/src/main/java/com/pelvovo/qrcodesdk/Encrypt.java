// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): its settings by
// environment, as Base64 JSON (keys a..t, read by QRCode.getString): the server addresses and the
// field names of its protocol. The server is set by the system property "pelvovo.api" (default:
// this machine); every environment points there.
package com.pelvovo.qrcodesdk;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class Encrypt {

    public static String getEnvStr(int env) {
        String base = System.getProperty("pelvovo.api", "http://127.0.0.1:8091");
        JSONObject settings = new JSONObject();
        try {
            settings.put("a", base)
                    .put("b", "/itps/api/{channel}/qrcode/list")
                    .put("c", "/itps/api/{channel}/user/auth")
                    .put("d", "/itps/api/{channel}/across/list")
                    .put("e", "nbqrcode")
                    .put("f", "nbqrcode_time_difference")
                    .put("g", "nbqrcode_json_")
                    .put("h", "GuidUser")
                    .put("i", "Channel")
                    .put("j", "Code")
                    .put("k", "Data")
                    .put("l", "Token")
                    .put("m", "Message")
                    .put("n", "ITPS-TOKEN")
                    .put("o", "application/json")
                    .put("p", "/ucity/api/card/canbind")
                    .put("q", "/ucity/api/card/bind")
                    .put("r", "/ucity/api/{channel}/card/list")
                    .put("s", base)
                    .put("t", "UCITY-USER-TOKEN");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(settings.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
