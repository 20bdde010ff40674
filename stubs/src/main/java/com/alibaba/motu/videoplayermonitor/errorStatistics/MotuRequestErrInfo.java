// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuRequestErrInfo, a report model.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

public class MotuRequestErrInfo {

    public Map<String,String> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.dimensions(this);
    }

    public Map<String, String> m;
}
