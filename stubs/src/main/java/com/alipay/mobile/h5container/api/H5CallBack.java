package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the page's answer to an event sent through the bridge.
 */
public interface H5CallBack {
    void onCallBack(JSONObject result);
}
