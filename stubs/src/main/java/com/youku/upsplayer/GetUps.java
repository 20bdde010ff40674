// Stand-in for the Youku ups SDK: the client of the ups play-info server. It asks the configured
// host for the video's play info on a worker thread and answers the callback with the parsed
// "data" object and the connection's status.
package com.youku.upsplayer;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.youku.antitheftchain.interfaces.AntiTheftChainParam;
import com.youku.upsplayer.data.ConnectStat;
import com.youku.upsplayer.module.UtAntiTheaftBean;
import com.youku.upsplayer.module.VideoInfo;
import com.youku.upsplayer.network.HttpTask;
import com.youku.upsplayer.request.NetworkParameter;
import com.youku.upsplayer.request.PlayVideoInfo;
import com.youku.upsplayer.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class GetUps {
    private static final String TAG = "GetUps";

    final Context mContext;
    final HttpTask mHttpTask;
    private String mHost;
    private String mReqHost;
    private String mReqIp;
    private int mUpsType;
    private AntiTheftChainParam mAntiTheftChainParam;

    public GetUps(Context context, HttpTask httpTask) {
        mContext = context;
        mHttpTask = httpTask;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void setReqHost(String reqHost) {
        mReqHost = reqHost;
    }

    public void setReqIp(String reqIp) {
        mReqIp = reqIp;
    }

    public void setUpsType(int upsType) {
        mUpsType = upsType;
    }

    public void setAntiTheftChainParam(AntiTheftChainParam param) {
        mAntiTheftChainParam = param;
    }

    /** The request url: the host, the ups path of the interface version, and every set field of the request and the ad map as a query parameter. */
    String buildUrl(PlayVideoInfo info, Map<String, String> adMap) {
        String host = mReqIp != null && !mReqIp.isEmpty() ? "http://" + mReqIp : mHost;
        if (host == null) {
            host = "http://" + mReqHost;
        }
        Uri.Builder builder = Uri.parse(host).buildUpon().appendEncodedPath(mUpsType == 2 ? "ups/get.json" : "player/getFlvPath");
        for (Field field : PlayVideoInfo.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(info);
                if (value != null) {
                    builder.appendQueryParameter(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        if (adMap != null) {
            for (Map.Entry<String, String> entry : adMap.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public void getUrlInfo(final PlayVideoInfo info, final Map<String, String> adMap,
            final NetworkParameter param, final IVideoInfoCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConnectStat stat = new ConnectStat();
                stat.utMsg = new UtAntiTheaftBean();
                stat.utMsg.ccode = info.ccode;
                stat.utMsg.utid = info.utid;
                VideoInfo videoInfo = null;
                try {
                    HttpTask.Result result = mHttpTask.get(buildUrl(info, adMap), param);
                    stat.response_code = result.code;
                    stat.rawUpsData = result.body;
                    stat.connect_success = result.code == 200;
                    if (stat.connect_success) {
                        JSONObject data = JSON.parseObject(result.body).getJSONObject("data");
                        if (data != null) {
                            videoInfo = JSON.parseObject(data.toJSONString(), VideoInfo.class, Feature.SupportNonPublicField);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "getUrlInfo failed: " + e);
                    stat.connect_success = false;
                    stat.errMsg = String.valueOf(e.getMessage());
                }
                callBack.onGetVideoInfoResult(videoInfo, stat);
            }
        }, "GetUps").start();
    }
}
