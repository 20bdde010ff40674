/*
 * Holds the key names used in the JSON exchanged with the web page, and copies a reply's fields
 * into a string map. WebExecutor calls parseResult on each message from the page, then routes the
 * message by its tag value.
 */
package com.torderix.update.web;

import com.torderix.qrcode.support.ObjectUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonKeys {

    public static String tag = "tag";
    public static String methodName = "methodName";

    // 公参
    public static String userId = "userId";
    public static String cardId = "cardId";
    public static String serviceScope = "serviceScope";
    public static String lng = "lng";
    public static String lat = "lat";



    public static String isSuccess = "isSuccess";
    public static String result = "result";
    public static String errorCode = "errorCode";
    public static String errorMsg = "errorMsg";



    /**
     * A missing key gives null; a JSONException is printed and also yields null.
     */
    private static String getStringOrNull(JSONObject jsonObject, String key){
        String res = null;
        try {
            if (jsonObject.has(key)){
                res = jsonObject.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  res;
    }
    /**
     * Does nothing if either argument is null. Otherwise all five keys are always written, with
     * null for absent ones, so callers can test each key with get without checking containsKey.
     */
    public static void parseResult(Map<String, String> params, JSONObject result){

        if (ObjectUtils.allNotNull(params, result)){
            params.put(JsonKeys.tag, getStringOrNull(result, JsonKeys.tag));
            params.put(JsonKeys.errorCode, getStringOrNull(result, JsonKeys.errorCode));
            params.put(JsonKeys.errorMsg, getStringOrNull(result, JsonKeys.errorMsg));
            params.put(JsonKeys.isSuccess, getStringOrNull(result, JsonKeys.isSuccess));
            params.put(JsonKeys.result, getStringOrNull(result, JsonKeys.result));

        }
    }

}
