// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuMediaBase.
package com.alibaba.motu.videoplayermonitor.model;

import java.util.Map;

public class MotuMediaBase {

    public String j;

    public com.youku.U.ZzHole327 i;

    public String l;

    public com.youku.U.ZzHole330 m;

    public Map<String,String> c() {
        return null;
    }
}
