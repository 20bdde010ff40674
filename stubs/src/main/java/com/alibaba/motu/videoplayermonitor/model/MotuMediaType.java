// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuMediaType, a report model.
package com.alibaba.motu.videoplayermonitor.model;

public enum MotuMediaType {
    VOD(0), LIVE(1);

    private final int mValue;

    MotuMediaType(int value) {
        mValue = value;
    }

    /** The media type's number in a report. */
    public int a() {
        return mValue;
    }
}
