// Stand-in for the Youku player SDK: GetUps.
package com.youku.upsplayer;

import com.youku.antitheftchain.interfaces.AntiTheftChainParam;
import java.util.Map;
import com.youku.upsplayer.request.NetworkParameter;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.data.request.service.UpsVideoInfoCallback;

public class GetUps {

    public com.youku.U.ZzHole827 setAntiTheftChainParam(Object p0) {
        return null;
    }

    public com.youku.U.ZzHole843 setHost(String p0) {
        return null;
    }

    public com.youku.U.ZzHole844 setReqHost(String p0) {
        return null;
    }

    public com.youku.U.ZzHole845 setReqIp(String p0) {
        return null;
    }

    public com.youku.U.ZzHole847 setUpsType(int p0) {
        return null;
    }

    public com.youku.U.ZzHole848 setAntiTheftChainParam(AntiTheftChainParam p0) {
        return null;
    }

    public com.youku.U.ZzHole850 getUrlInfo(PlayVideoInfo p0, Map<String,String> p1, NetworkParameter p2, UpsVideoInfoCallback p3) {
        return null;
    }
}
