/*
 * Stores card data for each channel and user pair in the SecurityGuard dynamic data store, keeping
 * parsed copies in an in-memory map. Each pair's record is one JSONObject that maps card
 * identifiers to serialized card strings, plus a "selectedCardIdentify" entry naming the card
 * saved last. Reads check the in-memory map first and load from the store only on a miss. Writes
 * change the cached object, then persist the whole record. Store failures are logged and never
 * thrown to callers.
 */
package com.alipay.android.phone.inside.offlinecode.storage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.offlinecode.model.UnifyCardData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnifyCardDataStorage {
    static final String TAG = "inside";
    private static UnifyCardDataStorage instance = null;
    /**
     * Set on first successful lookup; it stays null when the lookup fails, so the next call tries
     * again.
     */
    private IDynamicDataStoreComponent mDynamicStore;

    //第一级map用于存储用户的，第二级map用于存储具体的卡
    private Map<String, JSONObject> cardDataByUser = null;

    private UnifyCardDataStorage(){

    }

    /**
     * On failure this returns null. The putString, getString and removeString calls then throw
     * inside their own try blocks, where the error is logged.
     */
    private IDynamicDataStoreComponent getDynamicStore(Context context) {
        if (mDynamicStore != null) {
            LoggerFactory.getTraceLogger().b(TAG, "UnifyCardDataStorage:: 000");
            return mDynamicStore;
        } else {
            LoggerFactory.getTraceLogger().b(TAG, "UnifyCardDataStorage:: 001");
            try{
                mDynamicStore = SecurityGuardManager.getInstance(context).getDynamicDataStoreComp();
            }catch (Throwable e) {
                LoggerFactory.getTraceLogger().c(TAG,  e);
            }
            LoggerFactory.getTraceLogger().b(TAG, "UnifyCardDataStorage:: 002");
            return mDynamicStore;
        }
    }

    public static UnifyCardDataStorage getInstance() {
        if (instance == null) {
            instance = new UnifyCardDataStorage();
        }
        return instance;
    }

    /**
     * An empty cardIdentify reads the selected card. Null is returned when nothing is stored, when
     * parsing yields null, or when the parsed data is illegal.
     */
    public UnifyCardData getCardData(Context context, String aimedChannelModel, String userId, String cardIdentify) {
        String savedCard = this.getCardDataByCard(context, aimedChannelModel, userId, cardIdentify);
        UnifyCardData data = UnifyCardData.parse(savedCard);
        if (data != null && !data.isIllegal()) {
            return data;
        } else {
            return null;
        }
    }

    /**
     * The identifier comes from getCardIdentify; for example, user "2088" on channel "BUS" gives
     * "BUS_2088". The saved card also becomes the selected card.
     */
    public void saveCardData(Context context, UnifyCardData cardData) {
        String userId = cardData.getUserId();
        String aimedChannelModel =cardData.getAimedChannelModel();
        String cardIdentify = getCardIdentify(userId, aimedChannelModel);
        this.saveCardDataByCard(context, aimedChannelModel,userId,cardIdentify,cardData.serializeJson());
    }

    /**
     * The record returned by getCardMapByUser is the cached object itself, so these puts change
     * the cache directly before the whole record is written back.
     */
    private void saveCardDataByCard(Context context, String aimedChannelModel, String userId, String cardIdentify, String cardData) {
        JSONObject codeMap = this.getCardMapByUser(context,aimedChannelModel,userId);
        if (codeMap == null) {
            codeMap = new JSONObject();
        }

        try {
            codeMap.put(cardIdentify, cardData);
            // This sits in the same try block as the card put, so if that put throws, the
            // selection is not updated, but the record is still saved.
            codeMap.put(this.getStoreKeyOfSelectedCardIdentify(), cardIdentify);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().c(TAG, e);
        }

        this.saveCardMapByUser(context,aimedChannelModel,userId, codeMap);
    }

    /**
     * Returns null when no record exists or when the key is missing. If the identifier is empty
     * and no card was ever selected, the lookup uses key "", which normally finds nothing.
     */
    private String getCardDataByCard(Context context, String aimedChannelModel, String userId, String cardIdentify) {
        JSONObject codeMap = this.getCardMapByUser(context,aimedChannelModel,userId);
        String card = null;
        if (codeMap != null) {

            try {
                String ciphertext = cardIdentify;
                if (TextUtils.isEmpty(cardIdentify)) {
                    ciphertext = codeMap.optString(this.getStoreKeyOfSelectedCardIdentify(), "");
                }
                LoggerFactory.getTraceLogger().b("unifyTraffic",  "getCardDataByCard:" + cardIdentify +"|"+ ciphertext);
                card = codeMap.optString(ciphertext, null);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().c(TAG, e);
            }
        }
        return card;
    }


    /**
     * The cache is updated before the store write, so the new record is visible in memory even
     * when persisting it fails.
     */
    private void saveCardMapByUser(Context context, String aimedChannelModel, String userId, JSONObject codeMap) {
        String codeKey = getStoreKeyByUser(aimedChannelModel,userId);
        if (cardDataByUser == null) {
            cardDataByUser = new HashMap<>();
        }
        cardDataByUser.put(codeKey,codeMap);
        IDynamicDataStoreComponent dynamicDataStoreComponent = this.getDynamicStore(context);
        try {
            dynamicDataStoreComponent.putString(codeKey, codeMap.toString());
        }catch(Throwable e) {
            LoggerFactory.getExceptionLogger().addException("busCode", "SaveCardByUserEx", e);
        }
    }

    /**
     * 清除用户所有卡
     * @param context
     * @param aimedChannelModel
     * @param userId
     */
    public void clearCardByUser(Context context,String aimedChannelModel,String userId) {
        // Removes the record from both the cache and the store, so the next read finds nothing.
        String codeKey = getStoreKeyByUser(aimedChannelModel,userId);
        if (cardDataByUser != null) {
            cardDataByUser.remove(codeKey);
        }
        IDynamicDataStoreComponent dynamicDataStoreComponent = this.getDynamicStore(context);
        try {
            dynamicDataStoreComponent.removeString(codeKey);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().c(TAG, e);
        }
    }

    /**
     * Returns null when the store holds nothing or holds text that is not valid JSON. Nothing is
     * cached in either case, so the next call reads the store again.
     */
    public JSONObject getCardMapByUser(Context context, String aimedChannelModel, String userId){
        if (cardDataByUser == null) {
            cardDataByUser = new HashMap<>();
        }
        String codeKey = getStoreKeyByUser(aimedChannelModel,userId);
        if (!cardDataByUser.containsKey(codeKey)){
            IDynamicDataStoreComponent dynamicDataStoreComponent = this.getDynamicStore(context);
            try {
                String code = dynamicDataStoreComponent.getString(codeKey);
                if (!TextUtils.isEmpty(code)) {
                    try {
                        JSONObject codeJson = new JSONObject(code);
                        cardDataByUser.put(codeKey,codeJson);
                    }catch (Throwable e) {
                        LoggerFactory.getTraceLogger().c(TAG, e);
                    }
                }
            }catch (Throwable e) {
                LoggerFactory.getTraceLogger().c(TAG, e);
            }
        }

        return cardDataByUser.get(codeKey);
    }

    /**
     * Null parts become the text "null" through string concatenation; for example, (null, "2088")
     * gives "unify_traffic_card_data_null_2088". Empty input is only logged.
     */
    private String getStoreKeyByUser(String aimedChannelModel,String userId) {
        if (TextUtils.isEmpty(aimedChannelModel) && TextUtils.isEmpty(userId)) {
            LoggerFactory.getTraceLogger().b(TAG, "UnifyCardDataStorage::getDefautlCodeKey > userid empty!");
        }
        String codeKey = "unify_traffic_card_data_" + aimedChannelModel + "_" + userId;
        return codeKey;
    }

    private String getStoreKeyOfSelectedCardIdentify() {
        return "selectedCardIdentify";
    }

    /**
     * Empty parts are skipped, and the underscore is added only when both parts are present. For
     * example, ("2088", "") gives "2088", and two empty parts give "".
     */
    public static String getCardIdentify(String userId,String aimedChannelModel) {
        StringBuilder codeKey = new StringBuilder();
        if (!TextUtils.isEmpty(aimedChannelModel)) {
            codeKey.append(aimedChannelModel);
        }
        if (!TextUtils.isEmpty(userId)) {
            if (codeKey.length() > 0) {
                codeKey.append("_");
            }
            codeKey.append(userId);
        }
        return codeKey.toString();
    }
}
