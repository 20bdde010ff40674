package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the H5 container's bridge context: the way a plugin answers the page's call.
 */
public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);

    boolean sendBridgeResult(String key, Object value);

    boolean sendError(H5Event event, H5Event.Error error);

    /** An error answer by code and message. */
    default boolean sendError(int error, String errorMessage) {
        JSONObject result = new JSONObject();
        result.put("error", error);
        result.put("errorMessage", errorMessage);
        return sendBridgeResult(result);
    }
}
