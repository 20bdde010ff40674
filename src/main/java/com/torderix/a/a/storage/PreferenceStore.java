/*
 * Stores the SDK's key/value settings: session, device, city, token and counter values, plus
 * CertConfig, AccessInfo, SessionInfo and DeviceInfo records encoded as JSON. Keyed reads and
 * writes go through readValue, storeValue and removeValue. These use SecureStorage or
 * PreferenceHelper, depending on a mode that detectStorageMode picks, and throw until it has run.
 * Every key written through storeValue is also appended to a stored key list, which clearAllValues
 * later walks to delete those entries. Some values skip the mode and go straight to plain
 * preferences through putValueRaw and readRaw.
 */
package com.torderix.a.a.storage;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.torderix.a.a.cache.AuthSdk;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.DeviceInfo;
import com.torderix.qrcode.model.SessionInfo;
import com.torderix.qrcode.support.DeviceInfoUtils;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PreferenceStore {
    /**
     * Storage mode: -1 until detectStorageMode runs, 0 for SecureStorage, 1 for PreferenceHelper.
     * readValue, storeValue and removeValue throw IllegalStateException while it is -1.
     */
    private static int SHOULD_STORAGE_IO = -1;

/**
 * Keys that recordKey never adds to the stored key list.
 */
private static final List<String> valuesStoredPlain = Arrays.asList(new String[]{"",""});

    /**
     * Public counter that clearAllValues sets back to 0.
     */
    public static int callCount = 0;

    /**
     * Returns null when the stored value is empty or missing; otherwise it parses the JSON as a
     * CertConfig.
     */
    public static CertConfig getCachedRecord(String key){
        String value = readValue( ""+ key);

        return TextUtils.isEmpty(value) ? null: JsonUtils.fromJson(value, CertConfig.class);
    }

    public static String getCachedValue(String key, String suffix){
        return readValue( ""+ key+suffix);
    }

    /**
     * Must run before any keyed read or write. The probe writes an entry through SecureStorage,
     * and any nonzero result selects plain preferences (mode 1). A later call can switch modes,
     * and readValue then reads only from the newly chosen store.
     */
    public static synchronized void detectStorageMode() {
        // A zero result from the secure storage probe selects secure storage.
        boolean evaluation = SecureStorage.put(
                getContext(),  "" , "") == 0;
        if (evaluation) {
            SHOULD_STORAGE_IO = 0;
        } else {
            SHOULD_STORAGE_IO = 1;
        }
    }


    public static void saveLong( long l){
        storeValue("", l +"");
    }

    public static void saveDeviceInfo(DeviceInfo deviceInfo){
        putValueRaw("", JsonUtils.toJson(deviceInfo));
    }

    public static void saveUserInfo(SessionInfo userInfo){
        putValueRaw("", JsonUtils.toJson(userInfo));
    }

    /**
     * A null config is stored as an empty string rather than skipped, so any earlier record under
     * that key is overwritten.
     */
    public static  void saveProfile(String sessionToken, CertConfig config){
        storeValue("" + sessionToken, config != null ? JsonUtils.toJson(config) : "");
    }

    /**
     * A null accessInfo stores an empty string, which getConfig turns back into null, so saving
     * null works as clearing.
     */
    public static  void saveConfig(String cityId, AccessInfo accessInfo){
        storeValue("" + cityId, accessInfo != null ? JsonUtils.toJson(accessInfo) : "");
    }

    /**
     * The prefix, cityId and key are joined with no separator, so ("12","3") and ("1","23")
     * address the same entry. getIntValue, incrementCounter and removeValueForKey build their keys
     * the same way.
     */
    public static void saveValue(String cityId, String key, String value){
        var finalKey = "" + cityId + key;
        storeValue(finalKey, value);
    }

    public static AccessInfo getConfig(String cityId){
        String config = readValue("" + cityId);
        return TextUtils.isEmpty(config) ? null : JsonUtils.fromJson(config, AccessInfo.class);
    }

    /**
     * Resets the counter and repeats the SecureStorage probe write. It then deletes every key in
     * the stored key list and finally the list entry itself. With an empty list nothing is
     * removed. Values written with putValueRaw are not in the list and are not touched here.
     */
    public static void clearAllValues() {
        callCount = 0;
        SecureStorage.put(getContext(), "", "");

        String keys = getStoredValue();
        if (!TextUtils.isEmpty(keys)) {
            keys += "";

            logDebug("" + keys);

            String[] keysArray = keys.split("");
            for (String key : keysArray) {
                removeValue(key);
            }

            // remove the keys string itself
            removeValue("");
        }

    }

    public static void saveLastTime(long ts){
        storeValue("", ts+"");
    }

    public static void saveIfNotEmpty(String key, String value){
        if(!TextUtils.isEmpty(value)){
            storeValue("" + key, value);
        }
    }

    /**
     * A missing or empty value gives 0. A value Long.parseLong rejects gives -1, because r keeps
     * its starting value. For example, "17" gives 17 and "abc" gives -1.
     */
    public static long getStoredLong(){
        String ret =  readValue( "");
        if(ObjectUtils.isEmpty(ret)){
            return 0;
        }else{
            long r = -1;
            try{
                r = Long.parseLong(ret);
            }catch (Exception e){

            }

            return  r;
        }
    }

    /**
     * The argument is part of the key, not the value; the value is System.currentTimeMillis() at
     * the time of the call.
     */
    public static void saveCurrentTime(String stringTime){
        storeValue( ""+stringTime, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Empty values are skipped, so an earlier value under the same key stays in place.
     */
    public static void saveNonEmptyValue(String key, String value){
        if(!TextUtils.isEmpty(value)){
            storeValue( ""+key, value);
        }
    }

    public static long getStoredTimestamp(){
        String ret =  readValue( "");
        if(ObjectUtils.isEmpty(ret)){
            return 0;
        }else{
            long r = -1;
            try{
                r = Long.parseLong(ret);
            }catch (Exception e){

            }

            return  r;
        }
    }

    public static void saveToken(String token){
        if (!TextUtils.isEmpty(token)) {
            storeValue( "", token);
        }
    }

    /**
     * Writes nothing unless both key and value are non-empty.
     */
    public static void saveValueWithKey(String key, String value){
        if (!TextUtils.isEmpty(value) && !(TextUtils.isEmpty(key))) {
            storeValue( "" + key, value);
        }
    }

    /**
     * Writes an empty value instead of removing the entry, so readers get an empty result.
     */
    public static void clearPassword(){
        storeValue("", "");
    }

    public static String getStoredString(){
        return readValue( "");
    }

    public static void saveDefaultValue(String stoken){
        if(!TextUtils.isEmpty(stoken)) {
            storeValue( "", stoken);
        }
    }

    /**
     * Unlike saveValueWithKey, this writes even an empty or null value.
     */
    public static void saveValueForKey(String keyPrefix, String value){
        storeValue( "" + keyPrefix, value);
    }

    public static String getDeviceId(){
        return readValue( "");
    }

    public static void saveDeviceId(String deviceId){
        if(!TextUtils.isEmpty(deviceId)) {
            storeValue( "", deviceId);
        }
    }

    /**
     * A read-modify-write on top of getIntValue. A stored "4" becomes "5", and a missing or
     * non-numeric value counts as 0 and becomes "1".
     */
    public static void incrementCounter(String m, String k){
        var count = getIntValue(m, k);
        storeValue("" + m+k, "" + (count + 1));
    }

    public static String getStoredValue(){
        return readValue( "");
    }

    /**
     * An empty cityId returns null without touching storage; getValueOrEmpty returns an empty
     * string in the same case.
     */
    public static String getOptionalValue(String cityId){
        if(TextUtils.isEmpty(cityId)){
            return null;
        }else{
            return readValue("" + cityId);
        }
    }

    /**
     * Overwrites with an empty value instead of deleting, so the key stays in the stored key list
     * until clearAllValues.
     */
    public synchronized static void removeValueForKey(String cityId, String key){
        storeValue("" + cityId + key, "");
    }

    /**
     * Returns 0 for a missing value. A value that is not an integer prints a stack trace and also
     * returns 0, so callers cannot tell the two cases apart.
     */
    public synchronized static int getIntValue(String cityId, String carPlacePolicy){
        int value = 0;
        var ret = readValue("" + cityId + carPlacePolicy);
        if(!TextUtils.isEmpty(ret)) {
            try {
                value = Integer.parseInt(ret);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    public static String getStoredPhone(){
        return readValue( "");
    }

    public static String getValueOrNull(String key){
        if(TextUtils.isEmpty(key)){
            return null;
        }else{
            return readValue("" + key);
        }
    }

    /**
     * Both writes go straight to plain preferences, whatever the storage mode.
     */
    public synchronized static void clearSession(){
        putValueRaw("", "");
        putValueRaw("","");
    }

    public static String getValueOrEmpty(String key){
        if(TextUtils.isEmpty(key)){
            return "";
        }else{
            return readValue("" + key);
        }
    }

    /**
     * Writes only when both values are non-empty, so this method never replaces just one of the
     * pair.
     */
    public synchronized static void saveSessionPair(String cookie, String cookiePath){
        if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(cookiePath)) {
            putValueRaw("", cookie);
            putValueRaw("", cookiePath);

        }
    }

    public static void saveCityId(String cityId){
        storeValue("", cityId);
    }

    /**
     * Uses the scope itself as the key and writes straight to plain preferences.
     */
    public static void saveScopedValue(String serviceScope, String tokenOk){
        putValueRawScoped(serviceScope,  tokenOk);
    }

    /**
     * Both keys are read raw, skipping the storage mode; with no context both array entries are
     * null.
     */
    public static String[] getSignatureKeys(){
        String publicKey =  readRaw( "");
        String privateKey = readRaw( "");
        return new String[]{publicKey, privateKey};
    }

    /**
     * Parses the stored JSON as a SessionInfo, or returns null when the value is empty.
     */
    public static SessionInfo getUserInfo(){
        String info = readValue("");
        return TextUtils.isEmpty(info) ? null : JsonUtils.fromJson(info, SessionInfo.class);
    }

    public static String getDecryptedValue(String key){
        return readDecrypted(key);
    }

    public static void saveRawValue(String key, String value){
        storeValue(key, value);
    }

    /**
     * Without stored JSON, every field comes from DeviceInfoUtils or Build. Otherwise the record
     * parsed by Gson is kept and only its empty fields are refilled. The result is saved raw on
     * every call, so later calls take the parse path.
     */
    public static DeviceInfo getDeviceInfo(){
        DeviceInfo deviceInfo = new DeviceInfo();
        final String value = readRaw("");
        if (TextUtils.isEmpty(value)){
            deviceInfo.setImei(DeviceInfoUtils.getImei(getContext()));
            deviceInfo.setSerialNumber("");
            deviceInfo.setAndroidId(DeviceInfoUtils.getImei(getContext()));
            deviceInfo.setMacAddress(DeviceInfoUtils.getMacAddress(getContext()));
            deviceInfo.setImsi(DeviceInfoUtils.getImei(getContext()));
            deviceInfo.setScreenSize(DeviceInfoUtils.getScreenSize());
            deviceInfo.setOsVersion(Build.VERSION.RELEASE);
            deviceInfo.setBrand(Build.BRAND);
            deviceInfo.setIpAddress(DeviceInfoUtils.getIpAddress(getContext()));
            deviceInfo.setCpuAbi(DeviceInfoUtils.getCpuAbi());
            deviceInfo.setLocale(DeviceInfoUtils.getLocale());
        }else{
            deviceInfo= new Gson().fromJson(value, DeviceInfo.class);
            if (TextUtils.isEmpty(deviceInfo.getImei())){
                deviceInfo.setImei(DeviceInfoUtils.getImei(getContext()));
            }
            if (TextUtils.isEmpty(deviceInfo.getSerialNumber())){
                deviceInfo.setSerialNumber("");
            }
            if (TextUtils.isEmpty(deviceInfo.getAndroidId())){
                deviceInfo.setAndroidId(DeviceInfoUtils.getImei(getContext()));
            }
            if (TextUtils.isEmpty(deviceInfo.getMacAddress())){
                deviceInfo.setMacAddress(DeviceInfoUtils.getMacAddress(getContext()));
            }
            if (TextUtils.isEmpty(deviceInfo.getImsi())){
                deviceInfo.setImsi(DeviceInfoUtils.getImei(getContext()));
            }
            if (TextUtils.isEmpty(deviceInfo.getScreenSize())){
                deviceInfo.setScreenSize(DeviceInfoUtils.getScreenSize());
            }
            if (TextUtils.isEmpty(deviceInfo.getOsVersion())){
                deviceInfo.setOsVersion(Build.VERSION.RELEASE);
            }
            if (TextUtils.isEmpty(deviceInfo.getBrand())){
                deviceInfo.setBrand(Build.BRAND);
            }
            if (TextUtils.isEmpty(deviceInfo.getIpAddress())){
                deviceInfo.setIpAddress(DeviceInfoUtils.getIpAddress(getContext()));
            }
            if (TextUtils.isEmpty(deviceInfo.getCpuAbi())){
                deviceInfo.setCpuAbi(DeviceInfoUtils.getCpuAbi());
            }
            if (TextUtils.isEmpty(deviceInfo.getLocale())){
                deviceInfo.setLocale(DeviceInfoUtils.getLocale());
            }
        }

        // Keys come from getSignatureKeys on every call and replace any keys the stored JSON held.
        final String[] ret = getSignatureKeys();
        deviceInfo.setPublicKey(ret[0]);
        deviceInfo.setPrivateKey(ret[1]);
        saveDeviceInfo(deviceInfo);
        return deviceInfo;
    }

    public static String getValue(String key) {
        return readValue(key);
    }

    /**
     * Does nothing when AuthSdk has no context, and writes to PreferenceHelper whatever the
     * storage mode.
     */
    private static void putValueRaw(String key, String value) {
        if(getContext() != null) {
            PreferenceHelper.putValue(getContext(), "", key, (Object) value);
        }
    }

    public static void saveCurrentDate() {
        putValueRaw("", new SimpleDateFormat("").format(new Date()));
    }

    public static void saveTokenIfPresent(String sessionId){
        if (!TextUtils.isEmpty(sessionId)) {
            storeValue("", sessionId);
        }
    }

    private static void putValueRawScoped(String key, String value) {
        if(getContext() != null) {
            PreferenceHelper.putValue(getContext(), "", key, (Object) value);
        }
    }

    // Appends the key to the stored key list so that clearAllValues can remove it later.
    private static void recordKey(String key) {
        // Empty keys and the excluded keys are skipped. The contains test runs on the whole list
        // string, so a key that already appears inside another listed key is not appended.
        if (!TextUtils.isEmpty(key) && !valuesStoredPlain.contains(key)) {
            String keys = getStoredValue();
            if (keys == null) {
                keys = "";
            }
            if (!keys.contains(key)) {
                // This write goes back through storeValue, which calls recordKey again for the
                // list's own key.
                storeValue("", new StringBuilder(keys).append(key).append("").toString());
                getStoredValue();
            }
        }
    }

    /**
     * Throws until detectStorageMode has run, and an empty key writes nothing. The key is added to
     * the key list before the value is written.
     */
    private static void storeValue(String key, String value) {
        if(-1 == SHOULD_STORAGE_IO){
            throw new IllegalStateException("");
        }

        logDebug(String.format("", key, value));

        if(!TextUtils.isEmpty(key)){
            recordKey(key);

            if (SHOULD_STORAGE_IO == 0) {
                SecureStorage.put(getContext(), key, value);
            } else {
                putValueRaw(key, value);
            }

            logDebug(String.format("", key, readValue(key)));
            logDebug(String.format("", "", getStoredValue()));
        }
    }

    /**
     * True only when the raw stored string equals today's date formatted with the same
     * SimpleDateFormat pattern; a missing value (null) gives false.
     */
    public static boolean isToday() {
        return new SimpleDateFormat("").format(new Date())
                .equals(readRaw(""));
    }

    public static String getAppVersion() {
        return readValue( "");
    }

    /**
     * Get Value by Key
     */
    private static String readRaw(String key) {
        // With no context the lookup is skipped and null is returned.
        return  getContext() == null ? null : PreferenceHelper.getValue(getContext(), "", key);
    }

    private static String readDecrypted(String key){
        return getContext() == null ? null : PreferenceHelper.getValue(getContext(), "", key);
    }

    public static void clearAllPreferences() {
        if(getContext() != null) {
            PreferenceHelper.clearValues(getContext(), "");
        }
    }

    /**
     * Every storage call takes its Context from AuthSdk; methods that test it for null skip their
     * work when it is missing.
     */
    private static Context getContext(){
        return AuthSdk.getContext();
    }

    private static void logDebug(String s){

    }

    /**
     * Throws until the mode is set, and an empty key returns an empty string without a lookup. In
     * mode 0 the value comes from SecureStorage.getString5, otherwise from readRaw.
     */
    private static String readValue(String key) {
        if(-1 == SHOULD_STORAGE_IO){
            throw new IllegalStateException("");
        }

        String value = "";

        if(TextUtils.isEmpty(key)){
            return  value;
        }

        if (SHOULD_STORAGE_IO == 0) {
            value = SecureStorage.getString5(getContext(),
                    key);
        } else {
            value = readRaw(key);
        }

        return value;
    }

    /**
     * Follows the same mode rules as readValue and ignores an empty key. The key is not taken out
     * of the stored key list here.
     */
    private static void removeValue(String key) {
        if(-1 == SHOULD_STORAGE_IO){
            throw new IllegalStateException("");
        }

        if(TextUtils.isEmpty(key)){
            return;
        }

        logDebug(String.format("",
                key,
                readValue(key)));



        if (SHOULD_STORAGE_IO == 0) {
            SecureStorage.remove(getContext(),
                    key);

        } else {
            PreferenceHelper.removeValue(getContext(), "", key);
        }

        logDebug(String.format("",
                key,
                readValue(key)));

        logDebug(String.format("",
                 "",
                readValue( "")));
    }
}
