/* Stand-in for the Alipay inside offline-code SDK's cached card: who it belongs to, its detail and
 * config (JSON texts from the server), its offline data (JSON: certificate type, auth mode, key,
 * data ...), how long the authorisation stays valid, and the usage record. */
package com.alipay.android.phone.inside.offlinecode.model;

import android.text.TextUtils;

import com.alipay.android.phone.inside.offlinecode.rpc.response.base.OfflineDataInfo;

import org.json.JSONObject;

public abstract class CardData {
    public String userInst;
    public String userId;
    public String aimedChannelModel;
    public String cardType;
    public String cardNo;
    public String cardDetail;
    public String cardData;
    public String cardConfig;
    public int userAuthValidSeconds;
    public int merAuthExpireSeconds;
    public int singleQuotaAmount;
    /** When the card data was last refreshed from the server (ms). */
    long updateTime;
    BehaviorRecord behaviorRecord = new BehaviorRecord();

    public String getUserId() {
        return userId;
    }

    public String getAimedChannelModel() {
        return aimedChannelModel;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public BehaviorRecord getBehaviorRecord() {
        return behaviorRecord;
    }

    /** The offline data, or null when there is none. */
    public OfflineDataInfo getOfflineData() {
        return OfflineDataInfo.parse(cardData);
    }

    /** An int value of the config, 0 when it is missing. */
    public int getCardConfig(String key) {
        JSONObject config = getJSONCardConfig();
        return config == null ? 0 : config.optInt(key);
    }

    public JSONObject getJSONCardConfig() {
        return toJson(cardConfig);
    }

    public JSONObject getJSONCardDetail() {
        return toJson(cardDetail);
    }

    public String getJumpWalletUrl() {
        JSONObject detail = getJSONCardDetail();
        return detail == null ? null : detail.optString("jumpWalletUrl", null);
    }

    /** The end of the user's authorisation, in seconds. */
    public long getExpireTime() {
        return updateTime / 1000 + userAuthValidSeconds;
    }

    public void incGenerateTimes() {
        long now = System.currentTimeMillis();
        if (behaviorRecord.checkOgTime <= 0) {
            behaviorRecord.checkOgTime = now;
        }
        if (behaviorRecord.checkMgTime <= 0) {
            behaviorRecord.checkMgTime = now;
        }
        behaviorRecord.generateOgTimes++;
        behaviorRecord.generateMgTimes++;
    }

    public void resetOgTimes() {
        behaviorRecord.generateOgTimes = 0;
        behaviorRecord.checkOgTime = System.currentTimeMillis();
    }

    public void resetMgTimes() {
        behaviorRecord.generateMgTimes = 0;
        behaviorRecord.checkMgTime = System.currentTimeMillis();
    }

    public void refreshUpdateTime() {
        updateTime = System.currentTimeMillis();
    }

    private static JSONObject toJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
