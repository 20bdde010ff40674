/* Stand-in for the Alipay inside offline-code SDK's answer of the card centre: a code ("SUCCESS"
 * or an error), the result (card or script data), an indicator for the user and whether the
 * cached card must be cleaned. */
package com.alipay.android.phone.inside.offlinecode.rpc.model;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class ScardCenterRes {
    public String code;
    public Object result;
    public Object indicator;
    public boolean cleanCard;

    public boolean isCleanCard() {
        return cleanCard;
    }

    public JSONObject getJSONResult() {
        return toJson(result);
    }

    public JSONObject getJSONIndicator() {
        return toJson(indicator);
    }

    private static JSONObject toJson(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value instanceof String ? (String) value : JSON.toJSONString(value));
        } catch (Exception e) {
            return null;
        }
    }
}
