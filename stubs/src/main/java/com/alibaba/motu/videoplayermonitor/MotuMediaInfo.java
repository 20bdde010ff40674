// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuMediaInfo.
package com.alibaba.motu.videoplayermonitor;

import java.util.Map;
import com.alibaba.motu.videoplayermonitor.model.MotuVideoCode;

public class MotuMediaInfo {

    public String f;

    public String g;

    public MotuVideoCode c;

    public String j;

    public com.youku.U.ZzHole480 i;

    public String l;

    public com.youku.U.ZzHole483 m;

    public Map<String,String> a() {
        return null;
    }
}
