// Stand-in for the Youku player SDK: the times of one play's steps (request, ups, cdn, first
// frame), handed to the statistics as a map of milliseconds.
package com.youku.playerservice.statistics;

import android.os.SystemClock;

import com.youku.upsplayer.module.UpsTimeTraceBean;

import java.util.HashMap;
import java.util.Map;

public class PlayTimeTrack {
    public UpsTimeTraceBean mUpsTimeTraceBean;

    private final Map<String, Double> mTimes = new HashMap<>();
    private long mPlayRequestAt;
    private long mUpsStartAt;

    public void init() {
        mTimes.clear();
    }

    private void put(String key, String value) {
        try {
            mTimes.put(key, Double.valueOf(value));
        } catch (RuntimeException ignored) {
            // an empty or non-numeric time is left out
        }
    }

    public void setD_CDN_ONPrepare(String value) {
        put("D_CDN_ONPrepare", value);
    }

    public void setD_CDN_ONPrepare_open(String value) {
        put("D_CDN_ONPrepare_open", value);
    }

    public void setD_CDN_Find_StreamInfo(String value) {
        put("D_CDN_Find_StreamInfo", value);
    }

    public void setD_CDN_READ_First_Frame(String value) {
        put("D_CDN_READ_First_Frame", value);
    }

    public void setD_Decode_First_Frame(String value) {
        put("D_Decode_First_Frame", value);
    }

    public void setCdnUrlReqDuration(String value) {
        put("cdnUrlReqDuration", value);
    }

    public void setD_Native_MainThread(long value) {
        mTimes.put("D_Native_MainThread", (double) value);
    }

    public Map<String, Double> toMap() {
        return new HashMap<>(mTimes);
    }

    public void onPlayRequest() {
        mPlayRequestAt = SystemClock.elapsedRealtime();
    }

    public void onStartReqUps() {
        mUpsStartAt = SystemClock.elapsedRealtime();
    }

    public void onEndReqUps() {
        if (mUpsStartAt > 0) {
            mTimes.put("D_Ups", (double) (SystemClock.elapsedRealtime() - mUpsStartAt));
        }
    }

    public void onVideoInfoGettedDone() {
        if (mPlayRequestAt > 0) {
            mTimes.put("D_VideoInfo", (double) (SystemClock.elapsedRealtime() - mPlayRequestAt));
        }
    }

    public void onRealVideoStart() {
        if (mPlayRequestAt > 0) {
            mTimes.put("D_RealVideoStart", (double) (SystemClock.elapsedRealtime() - mPlayRequestAt));
        }
    }
}
