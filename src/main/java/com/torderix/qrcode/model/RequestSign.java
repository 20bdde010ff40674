/*
 * Signature parameters (user id, timestamp, nonce, random). They can be filled by Gson through the
 * annotated names, through setters, or by parsing a JSON string with org.json in the second
 * constructor.
 */
package com.torderix.qrcode.model;

import com.torderix.qrcode.support.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名信息
 */

public class RequestSign {

    /**
     * 用户 id
     */
    @SerializedName("user_id")
    private String userId;

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("nonce")
    private String nonce;

    @SerializedName("random")
    private String random;

    /**
     * Empty instance, left for Gson or for filling through setters.
     */
    public RequestSign() {
    }

    /**
     * Parses signStr only when it is non-empty. All four keys are read before any setter runs, so
     * a missing key or malformed JSON throws JSONException before anything is assigned. That
     * exception is printed and swallowed, leaving every field null.
     */
    public RequestSign(String signStr) {
        if (ObjectUtils.isNotEmpty(signStr)) {
            try {
                JSONObject object = new JSONObject(signStr);
                String userId = object.getString("user_id");
                String timestamp = object.getString("timestamp");
                String nonce = object.getString("nonce");
                String random = object.getString("random");
                setUserId(userId);
                setTimestamp(timestamp);
                setNonce(nonce);
                setRandom(random);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

}
