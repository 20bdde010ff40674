// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuVideoPlayErrInfo, a report model.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import com.alibaba.motu.videoplayermonitor.model.MotuMediaType;

import java.util.Map;

public class MotuVideoPlayErrInfo {

    public String b;

    public String j;

    public MotuMediaType i;

    public boolean h;

    public String g;

    public String f;

    public String d;

    public Map<String,String> m;

    public String a;

    public Map<String,String> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.dimensions(this);
    }
}
