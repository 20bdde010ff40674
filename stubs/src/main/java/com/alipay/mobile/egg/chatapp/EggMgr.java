package com.alipay.mobile.egg.chatapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.egg.util.EggHelper;

/**
 * Stand-in for the egg manager: it holds the config list stored by the sync task
 * ("egg_config_list_pb"), read when the manager is made.
 */
public class EggMgr {
    private static EggMgr sInstance;
    private final JSONArray configs;

    private EggMgr() {
        String stored = EggHelper.getString("egg_config_list_pb");
        JSONArray parsed = null;
        try {
            parsed = stored != null ? JSON.parseArray(stored) : null;
        } catch (RuntimeException e) {
            parsed = null;
        }
        configs = parsed != null ? parsed : new JSONArray();
    }

    public static synchronized EggMgr getInstance() {
        if (sInstance == null) {
            sInstance = new EggMgr();
        }
        return sInstance;
    }

    public static synchronized boolean hasInstance() {
        return sInstance != null;
    }

    public static synchronized void destroyInstance() {
        sInstance = null;
    }

    public JSONArray getConfigs() {
        return configs;
    }
}
