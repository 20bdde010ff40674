package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;

public class SessionStore {
    public static final String SDK_VERSION = "1.0.0";

    public static final String PREFS_NAME = "interconlib";
    public static  String   baseUrl = "https://api.example/"; //服务器URL.

    public static IDynamicDataEncryptComponent cipherComponent;
    public static boolean encryptionReady = false;
    public static boolean loggingEnabled = false;

    public static void setAccessToken(Context context,String token) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        String encryptToken = encryptValue(context, token);
        spe.putString("accessInterconToken", encryptToken);
        spe.apply();
    }
    public static String getAccessToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String encryptToken = sp.getString("accessInterconToken", "");

        return decryptValue(context, encryptToken);
    }

    public static void setTargetOrgId(Context context, String targetOrgId) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        String encryptTargetOrgID = encryptValue(context, targetOrgId);
        spe.putString("targetOrgID", encryptTargetOrgID);
        spe.apply();
    }

    public static String getTargetOrgId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String encryptTargetOrgID = sp.getString("targetOrgID", "");

        return decryptValue(context, encryptTargetOrgID);
    }

    public static void setTargetUserId(Context context, String targetUserId) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        String encryptTargetUserID = encryptValue(context, targetUserId);
        spe.putString("targetUserID", encryptTargetUserID);
        spe.apply();
    }

    public static String getTargetUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String encryptTargetUserID = sp.getString("targetUserID", "");

        return decryptValue(context, encryptTargetUserID);
    }

    public static void setHttpUrl(Context context, String httpUrl)
    {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        String encryptHttpUrl = encryptValue(context, httpUrl);
        spe.putString("httpInterconUrl", encryptHttpUrl);
        spe.apply();
    }

    public static String getHttpUrl(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String encryptHttpUrl = sp.getString("httpInterconUrl", "");

        return decryptValue(context, encryptHttpUrl);
    }

    public static IDynamicDataEncryptComponent getCipherComponent(Context context) {
        if (null == cipherComponent){
            IDynamicDataEncryptComponent mDDpComp=null;
            try {
                mDDpComp = SecurityGuardManager.getInstance(context).getDynamicDataEncryptComp();
            }catch (Throwable t){
                t.printStackTrace();
            }

            cipherComponent = mDDpComp;
        }
        return cipherComponent;
    }

    public static String encryptValue(Context context, String token) {
        String encryptToken = token;
        try {
            // 组件只获取一次，之后复用缓存的实例
            IDynamicDataEncryptComponent mDDpComp = getCipherComponent(context);
            encryptToken = mDDpComp.dynamicEncryptDDp(token);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return encryptToken;
    }

    public static String decryptValue(Context context,String encryptToken) {
        String token = encryptToken;
        try {
            IDynamicDataEncryptComponent mDDpComp = getCipherComponent(context);
            token = mDDpComp.dynamicDecryptDDp(encryptToken);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return token;
    }

    /** Records that the user has signed the Shanghai metro service. */
    public static void bindShanghaiService(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("bindShanghaiService", true).apply();
    }

    public static void setAddressType(Context context, String addressType, String etag) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        String encryptToken = encryptValue(context, addressType);
        spe.putString(etag+"addressType", encryptToken);
        spe.apply();
    }
    public static String getAddressType(Context context, String etag) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String encryptToken = sp.getString(etag+"addressType", "");

        return decryptValue(context, encryptToken);
    }
    public static void setAlipayUserId(Context context,String alipayUserId,String etag) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        String encryptToken = encryptValue(context, alipayUserId);
        spe.putString(etag+"alipayUserId", encryptToken);
        spe.apply();
    }
    public static String getAlipayUserId(Context context,String etag) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String encryptToken = sp.getString(etag+"alipayUserId", "");

        return decryptValue(context, encryptToken);
    }
    public static void setAlipayAuthToken(Context context, String alipayAuthToken,String etag) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        String encryptToken = encryptValue(context, alipayAuthToken);
        spe.putString(etag+"alipayAuthToken", encryptToken);
        spe.apply();
    }
    public static String getAlipayAuthToken(Context context,String etag) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String encryptToken = sp.getString(etag+"alipayAuthToken", "");

        return decryptValue(context, encryptToken);
    }

}
