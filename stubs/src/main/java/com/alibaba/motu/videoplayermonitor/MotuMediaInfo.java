// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuMediaInfo, a report model.
package com.alibaba.motu.videoplayermonitor;

import com.alibaba.motu.videoplayermonitor.model.MotuMediaBase;

import com.alibaba.motu.videoplayermonitor.model.MotuMediaType;

import java.util.Map;
import com.alibaba.motu.videoplayermonitor.model.MotuVideoCode;

public class MotuMediaInfo extends MotuMediaBase {

    public String f;

    public String g;

    public MotuVideoCode c;

    public Map<String,String> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.dimensions(this);
    }
}
