/* Stand-in for the Alipay inside offline-code SDK's offline data of a card (the JSON text the
 * server sends as "data"): certificate type, ONLINE or offline auth mode, the data and key a code
 * is made from, an online code, and the script to run when the card uses one. */
package com.alipay.android.phone.inside.offlinecode.rpc.response.base;

import android.text.TextUtils;

import org.json.JSONObject;

public class OfflineDataInfo {
    public String certType;
    public String authMode;
    public String offlineData;
    public String privateKey;
    public String qrcode;
    public boolean useScript;
    public String scriptName;
    public String scriptType;
    public String scriptMac;

    /** Null for empty or broken text. */
    public static OfflineDataInfo parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            OfflineDataInfo info = new OfflineDataInfo();
            info.certType = json.optString("certType", null);
            info.authMode = json.optString("authMode", null);
            info.offlineData = json.optString("offlineData", null);
            info.privateKey = json.optString("privateKey", null);
            info.qrcode = json.optString("qrcode", null);
            info.useScript = json.optBoolean("useScript");
            info.scriptName = json.optString("scriptName", null);
            info.scriptType = json.optString("scriptType", null);
            info.scriptMac = json.optString("scriptMac", null);
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
