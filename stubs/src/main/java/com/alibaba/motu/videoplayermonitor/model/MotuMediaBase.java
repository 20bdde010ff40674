// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuMediaBase, a report model.
package com.alibaba.motu.videoplayermonitor.model;

import java.util.Map;

public class MotuMediaBase {

    public String j;

    public MotuMediaType i;

    public String l;

    public Map<String, String> m;

    public Map<String,String> c() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.dimensions(this);
    }
}
