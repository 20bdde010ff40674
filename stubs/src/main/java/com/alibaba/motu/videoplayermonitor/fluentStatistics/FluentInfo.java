// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): FluentInfo, a report model.
package com.alibaba.motu.videoplayermonitor.fluentStatistics;

import java.util.Map;

public class FluentInfo {

    public Map<String,String> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.dimensions(this);
    }

    public Map<String, String> m;
}
