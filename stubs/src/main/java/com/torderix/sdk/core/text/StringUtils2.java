// Stand-in for the ride-code SDK's text helper (outside code).
package com.torderix.sdk.core.text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Whether the text parses as a JSON object or array. */
    public static boolean isJson(String s) {
        if (isEmpty(s)) {
            return false;
        }
        try {
            if (s.trim().startsWith("[")) {
                new JSONArray(s);
            } else {
                new JSONObject(s);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
