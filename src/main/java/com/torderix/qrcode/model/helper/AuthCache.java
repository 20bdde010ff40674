/*
 * Process-wide cache, backed by PreferenceStore, of access info keyed by app id and of certificate
 * configs keyed by a combined user and city key. Reads check the in-memory ConcurrentHashMap first
 * and load from storage on a miss. Writes through putRule, putCert and syncQrCodeRule's in-place
 * edits touch only memory until flushAll runs. Flushing compares each value's current JSON with
 * the snapshot in the shared hashes map, so only entries whose JSON changed since load or last
 * save are written.
 */
package com.torderix.qrcode.model.helper;

import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.RuleList;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.result.ErrorPair;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthCache {

    /**
     * Holder idiom: the JVM initializes INSTANCE once, lazily, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final AuthCache INSTANCE = new AuthCache();
    }

    public static final AuthCache getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private Map<String, AccessInfo> accessRules = new ConcurrentHashMap<>();

    /**
     * Stores the JSON last loaded or saved for each key of both maps; the flush methods compare
     * against it to decide what to write.
     */
    private Map<String, String> hashes = new ConcurrentHashMap<>();
    private Map<String, CertConfig> certCache = new ConcurrentHashMap<>();

    private AuthCache() {
    }

    /**
     * Copies the stored config into memory and records its JSON snapshot, so an unchanged config
     * is not rewritten on the next flush. A missing config leaves both maps untouched, and getRule
     * then returns null.
     */
    private void loadRule(String appId) {
        AccessInfo accessInfo = PreferenceStore.getConfig(appId);
        if (accessInfo != null) {
            accessRules.put(appId, accessInfo);
            hashes.put(appId, JsonUtils.toJson(accessInfo));
        }
    }

    /**
     * Uses the same built key as putCert and getCert. On a hit it caches the record and its
     * snapshot. On a miss it returns null without caching, so every later getCert tries storage
     * again.
     */
    private CertConfig loadCert(String userId, String cityId) {
        String key = ObjectUtils.buildKey(userId, cityId);
        CertConfig certConfig = PreferenceStore.getCachedRecord(key);
        if (ObjectUtils.isNull(certConfig)) {
            certConfig = null;
        } else {
            certCache.put(key, certConfig);
            hashes.put(key, JsonUtils.toJson(certConfig));
        }
        return certConfig;
    }

    private static void logInfo(String message) {
        SdkUtils.logDebug("PersistenceHelper: " + message);
    }

    /**
     * Visits only keys still present in accessRules. A rule that putRule removed is not visited,
     * so its stored copy is left in storage.
     */
    private void flushRules() {
        for (Map.Entry<String, AccessInfo> entry : accessRules.entrySet()
                ) {
            String userId = entry.getKey();
            AccessInfo newVal = accessRules.get(userId);
            // ConcurrentHashMap holds no null values, so this branch runs only when the key was
            // removed concurrently between iteration and get.
            if (newVal == null) {
                accessRules.remove(userId);
                hashes.remove(userId);

                PreferenceStore.saveConfig(userId, null);
            } else {
                String newRuleJson = JsonUtils.toJson(newVal);
                String oldRuleJson = hashes.get(userId);
                // Example: straight after loadRule, both JSON strings match and nothing is
                // written. After a field of the cached object changes, the strings differ, so the
                // snapshot is replaced and the config is saved.
                if (!ObjectUtils.isEqual(newRuleJson, oldRuleJson)) {
                    hashes.put(userId, newRuleJson);

                    PreferenceStore.saveConfig(userId, newVal);
                }
            }
        }
    }

    /**
     * Same change detection as flushRules, applied to certificate configs and written with
     * saveProfile.
     */
    private void flushCerts() {
        for (Map.Entry<String, CertConfig> entry : certCache.entrySet()
                ) {
            String key = entry.getKey();
            CertConfig newVal = certCache.get(key);
            if (newVal == null) {
                certCache.remove(key);
                hashes.remove(key);

                PreferenceStore.saveProfile(key, null);
            } else {
                String newCertJson = JsonUtils.toJson(newVal);
                String oldCertJson = hashes.get(key);
                if (!ObjectUtils.isEqual(newCertJson, oldCertJson)) {
                    hashes.put(key, newCertJson);

                    PreferenceStore.saveProfile(key, newVal);

                }
            }
        }
    }

    /**
     * Changes memory only, and the change reaches storage on flushAll. An empty app id is ignored
     * and a null accessInfo removes the entry. Returns this so calls can be chained.
     */
    public AuthCache putRule(String appID, AccessInfo accessInfo) {
        if (ObjectUtils.isNotEmpty(appID)) {
            if (accessInfo != null) {
                accessRules.put(appID, accessInfo);
            } else {
                accessRules.remove(appID);
            }
        }
        return this;
    }

    /**
     * Checks memory first, then storage through loadCert. Because buildKey combines the two
     * arguments, putCert and getCert must receive them in the same order.
     */
    public CertConfig getCert(String userId, String cardId) {
        CertConfig ccr = certCache.get(ObjectUtils.buildKey(userId, cardId));
        return ObjectUtils.isNull(ccr) ? loadCert(userId, cardId) : ccr;
    }

    /**
     * Loads from storage on a miss, then reads the map again, so the result is whatever loadRule
     * stored, or null.
     */
    public AccessInfo getRule(String appId) {
        AccessInfo accessInfo = accessRules.get(appId);
        if (ObjectUtils.isNull(accessInfo)) {
            loadRule(appId);
        }
        return accessRules.get(appId);
    }

    /**
     * 同步快速支付规则
     */
    public ErrorPair<Boolean, String> syncQrCodeRule(String userId, String cityId, RuleList ruleList) {
        // The rule refresh time is copied onto the cached config before the list checks. A later
        // failure therefore still leaves that change in memory, unsaved until the next flushAll.
        if (ObjectUtils.isNull(ruleList)) {
            return new ErrorPair<>(false, "[syncQrCodeRule] ruleResult is null");
        }

        // Goes through getCert, so the config edited below is the cached instance, and flushAll
        // will see these edits.
        CertConfig certConfig = getCert(userId, cityId);
        if (ObjectUtils.isNull(certConfig)) {
            return new ErrorPair<>(false, "[syncQrCodeRule] _QrCodeAuthResult is null");
        }

        if (ObjectUtils.isNotEmpty(ruleList.getRuleRefreshTime())) {
            certConfig.setRuleRefreshTime(ruleList.getRuleRefreshTime());
        }

        if (!(ObjectUtils.isNotEmpty(certConfig.getCertList()) && ObjectUtils.isNotEmpty(ruleList.getRuleList()))) {
            return new ErrorPair<>(false, "[syncQrCodeRule] CertList or RuleInfos is empty!");
        }

        //取第一张证书和第一条规则
        RuleList.RuleInfo ruleInfo = ruleList.getRuleList().get(0);
        // Only the first certificate and the first rule are paired; any further entries in either
        // list are left untouched.
        CertInfo certInfo = certConfig.getCertList().get(0);

        if (ObjectUtils.isNull(certInfo)) {
            return new ErrorPair<>(false, "[syncQrCodeRule] _CertInfo is null");
        }

        if (ObjectUtils.isNull(ruleInfo)) {
            return new ErrorPair<>(false, "[syncQrCodeRule] _RuleInfo is null");
        }

        // A scope mismatch returns false before any certificate field is copied.
        if (!ObjectUtils.isEqual(certInfo.getServiceScope(), ruleInfo.getServiceScope())) {
            return new ErrorPair<>(false, "[syncQrCodeRule] ServiceScope is different");
        }

        //同步最新字段
        certInfo.setRuleType(ruleInfo.getRuleType());
        certInfo.setBackwardTimeOffset(ruleInfo.getBackwardTimeOffset());
        certInfo.setForwardTimeOffset(ruleInfo.getForwardTimeOffset());
        certInfo.setMaxGenCount(ruleInfo.getMaxGenCount());
        certInfo.setTerminalTime(ruleInfo.getTerminalTime());
        certInfo.setExpiresIn(ruleInfo.getExpiresIn());
        certInfo.setServiceScope(ruleInfo.getServiceScope());
        certInfo.setVoucherScanInterval(ruleInfo.getVoucherScanInterval());
        certInfo.setPaymentLimit(ruleInfo.getPaymentLimit());
        certInfo.setCustomData(ruleInfo.getCustomData());
        certInfo.setCriterionScript(ruleInfo.getCriterionScript());
        certInfo.setCityId(ruleInfo.getCityId());

        // Runs only after all twelve fields have been set from the rule.
        certInfo.reload();

        // Removes the stored value under this user and city pair before the flush.
        PreferenceStore.removeValueForKey(userId, cityId);

        // Persists the edited certificate config, whose JSON now differs from its snapshot,
        // together with any pending rule changes.
        flushAll();
        return new ErrorPair<>(true, "[syncQrCodeRule] success!");
    }

    /**
     * Changes memory only. A null certConfig makes ConcurrentHashMap.put throw
     * NullPointerException, unlike putRule, which removes the entry instead.
     */
    public void putCert(String key1, String key2, CertConfig certConfig) {
        String key = ObjectUtils.buildKey(key1, key2);
        certCache.put(key, certConfig);
    }

    /**
     * Returns the first certificate's rule type, or an empty string when there is no config or its
     * list is empty. It may load from storage through getCert.
     */
    public String getCertId(String key1, String key2) {
        CertConfig ccr = getCert(key1, key2);
        return (!ObjectUtils.isNull(ccr) && ObjectUtils.isNotEmpty(ccr.getCertList()))
                ? ccr.getCertList().get(0).getRuleType()
                : "";
    }

    /**
     * Flushes rules first, then certificates; each step writes only the entries whose JSON
     * changed.
     */
    public void flushAll() {
        flushRules();
        flushCerts();
    }

    /**
     * Empties all three maps and both storage areas; changes not yet flushed are dropped, not
     * saved.
     */
    public void clearAll() {
        logInfo("clear all cache data!!!!");
        if (hashes != null) hashes.clear();
        if (accessRules != null) accessRules.clear();
        if (certCache != null) certCache.clear();
        PreferenceStore.clearAllValues();
        PreferenceStore.clearAllPreferences();
    }
}
