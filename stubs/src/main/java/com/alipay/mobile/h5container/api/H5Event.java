package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the H5 container's event: an action called by the page (or the container) with
 * its JSON parameters.
 */
public class H5Event {
    public enum Error {
        NONE, NOT_FOUND, INVALID_PARAM, UNKNOWN_ERROR, FORBIDDEN
    }

    private final String action;
    private final JSONObject param;
    private final H5CoreNode target;

    public H5Event(String action, JSONObject param, H5CoreNode target) {
        this.action = action;
        this.param = param != null ? param : new JSONObject();
        this.target = target;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    public H5CoreNode getTarget() {
        return target;
    }
}
