// Stand-in for the Youku player SDK: how a video is decoded (a report sends the ordinal).
package com.youku.playerservice.statistics;

public enum DecodingType {
    SOFTWARE, HARDWARE
}
