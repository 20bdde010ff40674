package com.alipay.android.shareassist.misc;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Stand-in for the share bundle's OAuth 2 token (Weibo and WeChat): read from a token answer
 * (access_token, expires_in seconds, refresh_token, uid, openid) or set field by field. A session is
 * valid while it holds a token that has not expired (an expiry of 0 never expires).
 */
public class Oauth2AccessToken implements Serializable {
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;
    private String uid = "";
    private String openId = "";

    public Oauth2AccessToken() {
    }

    /** An answer that is not JSON gives an empty, invalid token. */
    public Oauth2AccessToken(String response) {
        if (response == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            token = json.optString("access_token");
            refreshToken = json.optString("refresh_token");
            uid = json.optString("uid");
            openId = json.optString("openid");
            String expiresIn = json.optString("expires_in");
            if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
                expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            }
        } catch (JSONException | NumberFormatException e) {
            token = "";
        }
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    public boolean isValid() {
        return isSessionValid();
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        return "uid: " + uid + ", expires: " + expiresTime;
    }
}
