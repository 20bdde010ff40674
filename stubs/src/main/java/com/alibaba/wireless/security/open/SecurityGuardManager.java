/* Stand-in for Alibaba SecurityGuard's manager (no served artifact): a small working
 * replacement. Values are encrypted with AES (CBC, random IV) under a key made once per app and
 * kept in its private preferences; the data store keeps its values encrypted the same way. */
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityGuardManager {
    private static final String PREFS = "security_guard";
    private static final String KEY = "ddp_key";
    private static SecurityGuardManager sInstance;

    private final Context mAppContext;
    private final SharedPreferences mPrefs;
    private final SecretKeySpec mKey;

    private SecurityGuardManager(Context appContext) throws GeneralSecurityException {
        mAppContext = appContext;
        mPrefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = mPrefs.getString(KEY, null);
        byte[] key;
        if (stored == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            key = generator.generateKey().getEncoded();
            mPrefs.edit().putString(KEY, Base64.getEncoder().encodeToString(key)).commit();
        } else {
            key = Base64.getDecoder().decode(stored);
        }
        mKey = new SecretKeySpec(key, "AES");
    }

    /** One manager per application. */
    public static synchronized SecurityGuardManager getInstance(Context context) throws GeneralSecurityException {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new SecurityGuardManager(appContext);
        }
        return sInstance;
    }

    public IDynamicDataEncryptComponent getDynamicDataEncryptComp() {
        return new IDynamicDataEncryptComponent() {
            @Override
            public String dynamicEncryptDDp(String value) {
                return encrypt(value);
            }

            @Override
            public String dynamicDecryptDDp(String value) {
                return decrypt(value);
            }
        };
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return new IDynamicDataStoreComponent() {
            @Override
            public boolean putString(String key, String value) {
                return mPrefs.edit().putString("ds_" + key, encrypt(value)).commit();
            }

            @Override
            public String getString(String key) {
                String value = mPrefs.getString("ds_" + key, null);
                return value == null ? null : decrypt(value);
            }

            @Override
            public void removeString(String key) {
                mPrefs.edit().remove("ds_" + key).commit();
            }
        };
    }

    /** Base64 of the IV followed by the cipher text. */
    String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws for text that this manager did not encrypt; nothing stored reads back as nothing. */
    String decrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) return encrypted;
        try {
            byte[] in = Base64.getDecoder().decode(encrypted);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("not encrypted by this device", e);
        }
    }
}
