/* Stand-in for the Alipay inside offline-code SDK's usage record of a card: how many codes were
 * made since the last online (OG) and manual (MG) check, and when those checks began (ms). */
package com.alipay.android.phone.inside.offlinecode.model;

import org.json.JSONObject;

public class BehaviorRecord {
    public int generateMgTimes;
    public int generateOgTimes;
    public long checkOgTime;
    public long checkMgTime;

    JSONObject toJson() throws Exception {
        return new JSONObject().put("mg", generateMgTimes).put("og", generateOgTimes)
                .put("checkOg", checkOgTime).put("checkMg", checkMgTime);
    }

    static BehaviorRecord fromJson(JSONObject json) {
        BehaviorRecord record = new BehaviorRecord();
        if (json != null) {
            record.generateMgTimes = json.optInt("mg");
            record.generateOgTimes = json.optInt("og");
            record.checkOgTime = json.optLong("checkOg");
            record.checkMgTime = json.optLong("checkMg");
        }
        return record;
    }
}
