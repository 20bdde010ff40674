/* Stand-in for the Alipay inside offline-code SDK's unified-traffic card, kept as JSON text in the
 * card store; a card whose offline data was cleared counts as illegal. */
package com.alipay.android.phone.inside.offlinecode.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class UnifyCardData extends CardData {
    public final String cardIdentify;

    public UnifyCardData(String cardIdentify) {
        this.cardIdentify = cardIdentify;
    }

    public boolean isIllegal() {
        return TextUtils.isEmpty(cardData);
    }

    public String serializeJson() {
        try {
            return new JSONObject()
                    .put("cardIdentify", cardIdentify)
                    .put("userInst", userInst)
                    .put("userId", userId)
                    .put("aimedChannelModel", aimedChannelModel)
                    .put("cardType", cardType)
                    .put("cardNo", cardNo)
                    .put("cardDetail", cardDetail)
                    .put("cardData", cardData)
                    .put("cardConfig", cardConfig)
                    .put("userAuthValidSeconds", userAuthValidSeconds)
                    .put("merAuthExpireSeconds", merAuthExpireSeconds)
                    .put("singleQuotaAmount", singleQuotaAmount)
                    .put("updateTime", updateTime)
                    .put("behaviorRecord", behaviorRecord.toJson())
                    .toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The card that serializeJson wrote, or null for empty or broken text. */
    public static UnifyCardData parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            UnifyCardData data = new UnifyCardData(json.optString("cardIdentify"));
            data.userInst = json.optString("userInst", null);
            data.userId = json.optString("userId", null);
            data.aimedChannelModel = json.optString("aimedChannelModel", null);
            data.cardType = json.optString("cardType", null);
            data.cardNo = json.optString("cardNo", null);
            data.cardDetail = json.optString("cardDetail", null);
            data.cardData = json.optString("cardData", null);
            data.cardConfig = json.optString("cardConfig", null);
            data.userAuthValidSeconds = json.optInt("userAuthValidSeconds");
            data.merAuthExpireSeconds = json.optInt("merAuthExpireSeconds");
            data.singleQuotaAmount = json.optInt("singleQuotaAmount");
            data.updateTime = json.optLong("updateTime");
            data.behaviorRecord = BehaviorRecord.fromJson(json.optJSONObject("behaviorRecord"));
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
