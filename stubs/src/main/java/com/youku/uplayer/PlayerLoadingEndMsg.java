// Stand-in for the Youku uplayer SDK: the end-of-loading message of the player engine, read from
// the engine's JSON text.
package com.youku.uplayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class PlayerLoadingEndMsg {
    private JSONObject mRaw = new JSONObject();

    /** An empty message when the text is not JSON. */
    public static PlayerLoadingEndMsg creat(String text) {
        PlayerLoadingEndMsg msg = new PlayerLoadingEndMsg();
        try {
            JSONObject raw = JSON.parseObject(text);
            if (raw != null) {
                msg.mRaw = raw;
            }
        } catch (RuntimeException ignored) {
        }
        return msg;
    }

    public Double getCpuTakeUP() {
        return mRaw.getDouble("cpuTakeUp");
    }

    public Double getNetworkBPS() {
        return mRaw.getDouble("networkBPS");
    }

    public Double getStorageAvailability() {
        return mRaw.getDouble("storageAvailability");
    }
}
