package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the H5 container's bridge to the page: an event with data sent to the page's
 * script, whose answer (if the page gives one) goes to the callback.
 */
public interface H5Bridge {
    void sendToWeb(String action, JSONObject param, H5CallBack callback);

    void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callback);
}
