// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): helpers: the app's
// signing certificate fingerprint, URL query encoding, and the cipher of the local cache (AES,
// keyed by the package name).
package com.pelvovo.qrcodesdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    private static final String KEY_SEED = "com.pelvovo.qrcodesdk";

    /** SHA-1 of the first signing certificate as AA:BB:..., or "" when there is none. */
    @SuppressWarnings("deprecation")
    public static String getCertificateSHA1Fingerprint(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** name=value pairs of the object, URL-encoded and joined with '&'. */
    public static String urlEncodeUTF8(JSONObject params) throws JSONException {
        StringBuilder sb = new StringBuilder();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            if (sb.length() > 0) sb.append('&');
            try {
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new JSONException(e.getMessage());
            }
        }
        return sb.toString();
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static byte[] encrypt(byte[] value) {
        try {
            return cipher(Cipher.ENCRYPT_MODE).doFinal(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain bytes, or null for null or bytes that don't decrypt. */
    public static byte[] decrypt(byte[] value) {
        if (value == null) {
            return null;
        }
        try {
            return cipher(Cipher.DECRYPT_MODE).doFinal(value);
        } catch (Exception e) {
            return null;
        }
    }
}
