// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuVideoCode, a report model.
package com.alibaba.motu.videoplayermonitor.model;

public enum MotuVideoCode {
    H264(0), HEVC(1);

    private final int mValue;

    MotuVideoCode(int value) {
        mValue = value;
    }

    /** The codec's number in a report. */
    public int a() {
        return mValue;
    }
}
