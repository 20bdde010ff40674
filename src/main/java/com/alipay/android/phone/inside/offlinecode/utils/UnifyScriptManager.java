/*
 * Supplies script code for a partner and card type, preferring an encrypted local cache and
 * falling back to a server download. get reads the cached file and checks it with verifySign's
 * HMAC-MD5, keyed by verifyStr, against the expected mac. On a missing file, read error or
 * mismatch, it fetches through ScardCenterRpcProvider and caches the download only if it verifies.
 * Cache hits, misses, mismatches and downloads are each reported as behavior events. One shared
 * instance is built lazily through the holder class.
 */
package com.alipay.android.phone.inside.offlinecode.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.offlinecode.rpc.ScardCenterRpcProvider;
import com.alipay.android.phone.inside.offlinecode.rpc.model.ScardCenterRes;
import com.alipay.android.phone.inside.storage.file.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class UnifyScriptManager {

    public static final String  CLIENT_SDK_VERSION = "0.0.5";

    private static final String TAG                = UnifyScriptManager.class.getSimpleName();

    /**
     * Holder idiom: the instance is created on the first call, and the JVM's class initialization
     * serializes construction.
     */
    public static UnifyScriptManager getInstance() {
        return Holder.instance;
    }

    private UnifyScriptManager() {
        // Obtains the Encryption instance once at construction, before any encrypt or decrypt
        // call.
        Encryption.getInstance();
    }

    private static class Holder {
        static UnifyScriptManager instance = new UnifyScriptManager();
    }

    /**
     * A missing file is ignored, and errors are only logged, so callers never see an exception.
     */
    public void delete(String fileName) {
        try {
            String path = getScriptCachePath();
            File file = new File(path, fileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "UnifyTrafficScriptDeleteFileEx", e);
        }
    }

    /**
     * verifyStr serves both as the HMAC key and as the logged detail. Returns a verified script,
     * or throws RuntimeException when the downloaded copy also fails verification.
     */
    public String get(String partnerId, String cardType, String fileName, String verifyType,
                      String verifyStr, String mac) {
        String scriptCode = null;
        try {
            scriptCode = loadFromFile(fileName);
            if (!verifySign(scriptCode, mac, verifyStr)) {
                Behavior behavior = LoggerFactory.getBehaviorLogger().addBehavior(TAG, BehaviorType.EVENT,
                    "UnifyTrafficScriptSignNotMatch");
                behavior.info = verifyType;
                behavior.detail = verifyStr;
                behavior.scene = "cache";
                // The cached copy failed verification, so it is removed before a new one is
                // fetched.
                delete(fileName);
                // Thrown only to reach the catch below, which handles a mismatch like a cache
                // miss.
                throw new Exception("scriptMac not match");
            }
        } catch (Exception e) {
            scriptCode = downloadScript(partnerId, cardType, verifyType, verifyStr);
            // The download is checked against the same mac, so an unverified response is never
            // written to disk.
            if (verifySign(scriptCode, mac, verifyStr)) {
                saveToFile(fileName, scriptCode);
            } else {
                Behavior behavior = LoggerFactory.getBehaviorLogger().addBehavior(TAG, BehaviorType.EVENT,
                    "UnifyTrafficScriptSignNotMatch");
                behavior.info = verifyType;
                behavior.detail = verifyStr;
                behavior.scene = "download";
                // No fallback remains, so the caller gets an unchecked exception.
                throw new RuntimeException();
            }
        }
        return scriptCode;
    }

    /**
     * Creates the directory and file if needed, then writes the content encrypted. Failures are
     * logged and swallowed, so a failed save only means the next get downloads again.
     */
    private void saveToFile(String fileName, String content) {
        try {
            String path = getScriptCachePath();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileUtils.writeFile(file.getAbsolutePath(),
                Encryption.getInstance().encrypt(content));
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "UnifyTrafficScriptSaveFileEx", e);
        }
    }

    private String downloadScript(String partnerId, String cardType, String verifyType,
                                  String verifyStr) {
        String scriptCode = null;
        try {
            ScardCenterRpcProvider scRpc = new ScardCenterRpcProvider();
            Context context = LauncherApplication.getAppContext();
            ScardCenterRes res = scRpc.unifyQueryScript(context, partnerId,
                cardType, verifyType, verifyStr);
            // Only a SUCCESS code yields a script; any other code leaves null but is still logged
            // as the event scene.
            if (TextUtils.equals(res.code, "SUCCESS")) {
                scriptCode = res.getJSONResult().getString("scriptCode");
            }
            Behavior behavior = LoggerFactory.getBehaviorLogger().addBehavior(TAG, BehaviorType.EVENT,
                "UnifyTrafficScriptDownload");
            behavior.info = verifyType;
            behavior.detail = verifyStr;
            behavior.scene = res.code;
        } catch (Exception e) {
            // Any exception from the call or the JSON read is logged, and the method returns null.
            LoggerFactory.getExceptionLogger().addException(TAG, "UnifyTrafficScriptDownloadEx", e);
        }
        return scriptCode;
    }

    private static String getScriptCachePath() {
        Context context = LauncherApplication.getAppContext();
        String dir = context.getFilesDir().getAbsolutePath();
        // One folder under the app's internal files directory, shared by load, save and delete.
        return dir + File.separator + "buscode_scripts";
    }

    private String loadFromFile(String fileName) throws Exception {
        String path = getScriptCachePath();
        File file = new File(path, fileName);
        // The miss is logged, then thrown so that get falls through to a download.
        if (!file.exists()) {
            Behavior behavior = LoggerFactory.getBehaviorLogger().addBehavior(TAG, BehaviorType.EVENT,
                "UnifyTrafficScriptLocalStatus");
            behavior.info = "false";
            behavior.scene = "cache";
            throw new FileNotFoundException(fileName);
        }
        Behavior behavior = LoggerFactory.getBehaviorLogger().addBehavior(TAG, BehaviorType.EVENT,
            "UnifyTrafficScriptLocalStatus");
        behavior.info = "true";
        behavior.scene = "cache";
        // The file holds encrypted text, matching what saveToFile writes.
        return Encryption.getInstance().decrypt(FileUtils.readFile(file));
    }

    /**
     * Computes the HMAC-MD5 of data's bytes, keyed with key's bytes (both in the default charset),
     * hex-encodes it and compares it with sign exactly, so letter case matters.
     */
    public static boolean verifySign(String data, String sign, String key) {
        boolean ok = false;
        byte[] dataBytes = data.getBytes();
        SecretKey signingKey = new SecretKeySpec(key.getBytes(), "HmacMD5");
        try {
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            String checksum = HexUtils.toHexString(mac.doFinal(dataBytes));
            if (sign.equals(checksum)) {
                ok = true;
            }
        } catch (Exception e) {
        }
        // A failure to create or initialize the Mac leaves ok false, so an error counts as a
        // mismatch.
        return ok;
    }
}
