/*
 * Builds and submits two kinds of playback-change statistics through
 * VpmProxy.commitOneChangeStatistics. A quality switch is bracketed by onChangeVideoQualityStart
 * and onChangeVideoQualityEnd. A seek is bracketed by onSeekTo and onSeekEnd, but it is only
 * committed on the next onCurrentPositionUpdate. Callers set frame rate, bitrate, VPM index and
 * position with the chainable setters before the end call, and both reports copy those values
 * along with a count of distinct playback seconds. After a quality-change report, release clears
 * the switch state and setter values, while seek state and the last seen second carry over.
 */
package com.youku.playerservice.statistics.track;

import com.alibaba.motu.videoplayermonitor.model.MotuMediaType;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.statistics.TrackUtil;
import com.youku.playerservice.statistics.proxy.VpmProxy;
import com.youku.upsplayer.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class OneChangeTrack {
    private static final String TAG = OneChangeTrack.class.getSimpleName();
    private double mVideoFrameRate;
    private double mAvgVideoBitrate;
    private double mPlayTime;
    private double mTimeConsumer;
    private SdkVideoInfo mSdkVideoInfo;
    /**
     * -1 means no quality switch has been started; release puts it back to -1.
     */
    private int mFromQuality = -1;
    private int mToQuality = -1;
    private int VPMIndex;
    private long mChangeQualityStart;
    private double mCurrentPosition;
    /**
     * Last whole second reported by onCurrentPositionUpdate, or -1 before the first update;
     * onSeekTo copies it as the seek's starting point.
     */
    private double mLastPositionSecond = -1;
    /**
     * -1 means no seek is pending; it stays -1 if onSeekTo runs before any position update, and
     * that seek is then never reported.
     */
    private double seekStartPos = -1;
    private long seekDuration;
    private long seekStartTimeStamp;
    private boolean seekEndRecord;

    public OneChangeTrack setVideoFrameRate(double frameRate) {
        mVideoFrameRate = frameRate;
        return this;
    }

    public OneChangeTrack setAvgVideoBitrate(double bitrate) {
        mAvgVideoBitrate = bitrate;
        return this;
    }

    public OneChangeTrack setVPMIndex(int index) {
        VPMIndex = index;
        return this;
    }

    public OneChangeTrack setCurrentPosition(double position) {
        mCurrentPosition = position;
        return this;
    }

    public void onChangeVideoQualityStart(int stream, int oldQuality,
                                          int newQuality) {
        mFromQuality = oldQuality;
        mToQuality = newQuality;
        // Monotonic clock in milliseconds; the quality-change report subtracts this from the same
        // clock to get the switch time, e.g. start 5000 and end 5750 give 750.
        mChangeQualityStart = System.nanoTime() / 1000000;
    }

    public void onSeekTo() {
        seekStartPos = mLastPositionSecond;
        seekDuration = 0;
        seekEndRecord = false;
        // Wall-clock start; onSeekEnd subtracts it from the wall clock to get the seek duration in
        // milliseconds.
        seekStartTimeStamp = System.currentTimeMillis();
    }

    /**
     * Sets seekEndRecord so that the next position update commits the seek, once the second it
     * landed on is known.
     */
    public void onSeekEnd(SdkVideoInfo mSdkVideoInfo) {
        seekEndRecord = true;
        this.mSdkVideoInfo = mSdkVideoInfo;
        if (seekStartPos != -1) {
            seekDuration = System.currentTimeMillis() - seekStartTimeStamp;
        }
    }

    /**
     * release runs even when the commit is skipped for a null info.
     */
    public void onChangeVideoQualityEnd(SdkVideoInfo info, boolean success, boolean isLive) {
        trackVpmCommitQualityChangeStatistics(info, success, isLive);
        release();
    }

    /**
     * Seek fields, mLastPositionSecond and mSdkVideoInfo are not touched, so a pending seek
     * survives a quality switch, while mPlayTime restarts from zero.
     */
    private void release() {
        mVideoFrameRate = 0.0;
        mAvgVideoBitrate = 0.0;
        mPlayTime = 0.0;
        mTimeConsumer = 0.0;
        mFromQuality = -1;
        mToQuality = -1;
        VPMIndex = 0;
        mChangeQualityStart = 0;
        mCurrentPosition = 0.0;
    }

    public void onCurrentPositionUpdate(int position, int creteTime) {
        // Integer division truncates to whole seconds, e.g. 12345 becomes 12.
        int seconds = position / 1000;
        // Commits a finished seek once and then clears it; a seek from second 30 landing at
        // position 95400 is reported as 30.0 to 95.0.
        if (seekEndRecord && seekStartPos != -1) {
            trackVpmCommitSeekStatistics(mSdkVideoInfo, seekStartPos, seconds, seekDuration);
            seekEndRecord = false;
            seekStartPos = -1;
            seekDuration = 0;
        }
        // mPlayTime counts changes of the whole-second value, not elapsed time: positions 1000,
        // 1500, 2000 add 1 twice, and a jump from 30 to 95 adds only 1.
        if (mLastPositionSecond != seconds) {
            mLastPositionSecond = seconds;
            mPlayTime += 1;
        }
    }

    /**
     * Seek report: changeType 2, media type always VOD, and timeConsume is the seek duration
     * passed in.
     */
    private void trackVpmCommitSeekStatistics(SdkVideoInfo info, double seekStart, double seekEnd, double duration) {
        if (info == null) {
            Logger.e("", "commit oneChange --> videoInfo is null.");
            return;
        }
        mTimeConsumer = System.nanoTime() / 1000000 - mChangeQualityStart;

        Map<String, String> extInfoData = new HashMap<String, String>();
        String mediaType = MotuMediaType.VOD.a() + "";
        extInfoData.put("mediaType", mediaType);
        extInfoData.put("changeStateBefore", String.valueOf(seekStart));
        extInfoData.put("changeStateAfter", String.valueOf(seekEnd));
        extInfoData.put("videoCode",
                TrackUtil.getVideoCode(info).a() + "");
        extInfoData.put("videoFormat", TrackUtil.getVideoFormat(info.getCurrentQuality(), info.getDolbyStreamType()));
        extInfoData.put("changeType", "2");
        extInfoData.put("playWay",
                        info.isCached() ? "local" : info.getPlayType());
        extInfoData.put("decodingType", TrackUtil.getDecodingType(info));
        extInfoData.put("vid", info.getVid());
        extInfoData.put("psid", info.getPsid());
        extInfoData.put("VPMIndex", VPMIndex + "");
        Logger.d(TAG, "trackVpmCommitOneChangeStatistics----> extInfoData :" + extInfoData.toString());

        Map<String, Double> extStatisticsData = new HashMap<String, Double>();
        extStatisticsData.put("timeConsume", duration);
        extStatisticsData.put("videoPlayDuration", (double) info.getDuration());
        extStatisticsData.put("videoFrameRate", mVideoFrameRate);
        extStatisticsData.put("avgVideoBitrate", mAvgVideoBitrate);
        // mPlayTime counts seconds, so the factor turns it into milliseconds, e.g. 42 becomes
        // 42000.0.
        extStatisticsData.put("PlayTime", mPlayTime * 1000);
        extStatisticsData.put("currentPosition",
                mCurrentPosition);
        Logger.d(TAG, "trackVpmCommitOneChangeStatistics----> extStatisticsData :" + extStatisticsData.toString());

        VpmProxy.commitOneChangeStatistics(extInfoData, extStatisticsData);
    }

    /**
     * Quality-switch report: changeType 0, media type LIVE or VOD from isLive, and before and
     * after formats from the qualities stored by onChangeVideoQualityStart.
     */
    private void trackVpmCommitQualityChangeStatistics(SdkVideoInfo info,
                                                       boolean success, boolean isLive) {
        if (info == null) {
            Logger.e("", "commit oneChange --> videoInfo is null.");
            return;
        }
        // Needs onChangeVideoQualityStart since the last release; otherwise mChangeQualityStart is
        // 0 and this is the raw monotonic clock reading.
        mTimeConsumer = System.nanoTime() / 1000000 - mChangeQualityStart;
        Logger.d(TAG, "trackVpmCommitOneChangeStatistics----> isLive :" + isLive + " / oldQuality :" + mFromQuality + " / newQuality :" + mToQuality);

        Map<String, String> extInfoData = new HashMap<String, String>();
        int mediaType = isLive ? MotuMediaType.LIVE.a() : MotuMediaType.VOD.a();
        extInfoData.put("mediaType", mediaType + "");
        extInfoData.put("videoCode",
                TrackUtil.getVideoCode(info).a() + "");
        extInfoData.put("videoFormat", TrackUtil.getVideoFormat(info.getCurrentQuality(), info.getDolbyStreamType()));
        extInfoData.put("changeType", "0");
        extInfoData.put("playWay",
                        (info.isCached() ? "local" : info.getPlayType()));
        extInfoData.put("decodingType", TrackUtil.getDecodingType(info));
        extInfoData.put("vid", info.getVid());
        extInfoData.put("changeStateBefore",
                TrackUtil.getVideoFormat(mFromQuality, info.getDolbyStreamType()));
        extInfoData.put("changeStateAfter",
                TrackUtil.getVideoFormat(mToQuality, info.getDolbyStreamType()));
        extInfoData.put("psid", info.getPsid());
        // extInfoData holds only strings, so success is sent as 1 or 0, while numbers go in
        // extStatisticsData.
        extInfoData.put("isSuccess", success ? "1" : "0");
        extInfoData.put("VPMIndex", VPMIndex + "");
        Logger.d(TAG, "trackVpmCommitOneChangeStatistics----> extInfoData :" + extInfoData.toString());

        Map<String, Double> extStatisticsData = new HashMap<String, Double>();
        extStatisticsData.put("timeConsume", mTimeConsumer);
        extStatisticsData.put("videoPlayDuration", (double) info.getDuration());
        extStatisticsData.put("videoFrameRate", mVideoFrameRate);
        extStatisticsData.put("avgVideoBitrate", mAvgVideoBitrate);
        extStatisticsData.put("PlayTime", mPlayTime * 1000);
        extStatisticsData.put("currentPosition",
                mCurrentPosition);
        Logger.d(TAG, "trackVpmCommitOneChangeStatistics----> extStatisticsData :" + extStatisticsData.toString());

        VpmProxy.commitOneChangeStatistics(extInfoData, extStatisticsData);
    }
}
