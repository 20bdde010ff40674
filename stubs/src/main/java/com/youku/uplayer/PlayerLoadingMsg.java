// Stand-in for the Youku uplayer SDK: a loading (buffering) message of the player engine, read
// from the engine's JSON text.
package com.youku.uplayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class PlayerLoadingMsg {
    public String loadingState;
    public String playUrl;
    private JSONObject mRaw = new JSONObject();

    /** An empty message when the text is not JSON. */
    public static PlayerLoadingMsg creat(String text) {
        PlayerLoadingMsg msg = new PlayerLoadingMsg();
        try {
            JSONObject raw = JSON.parseObject(text);
            if (raw != null) {
                msg.mRaw = raw;
            }
        } catch (RuntimeException ignored) {
        }
        msg.loadingState = msg.mRaw.getString("loadingState");
        msg.playUrl = msg.mRaw.getString("playUrl");
        return msg;
    }

    /** The file id: the last path segment of the url, without its query. */
    public static String getFileId(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        String path = q >= 0 ? url.substring(0, q) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getCdnIP() {
        return mRaw.getString("cdnIP");
    }

    public Double getNetSpped() {
        return mRaw.getDouble("netSpeed");
    }

    public Double getRangeDuration() {
        return mRaw.getDouble("rangeDuration");
    }

    public Double getImpairmentPoint() {
        return mRaw.getDouble("impairmentPoint");
    }
}
