// Stand-in for the Youku player SDK: one segment of a stream, with its urls.
package com.youku.playerservice.data;

public class StreamSegItem {
    private final String mFileId;
    private final long mSize;
    private final int mVideoMilliseconds;
    private final int mAudioMilliseconds;
    private final String mCdnUrl;
    private final String mRtmpUrl;
    private final String mAd;
    private String[] mBackupUrls;

    public StreamSegItem(String fileId, long size, int videoMilliseconds, int audioMilliseconds,
            String cdnUrl, String rtmpUrl, String ad) {
        mFileId = fileId;
        mSize = size;
        mVideoMilliseconds = videoMilliseconds;
        mAudioMilliseconds = audioMilliseconds;
        mCdnUrl = cdnUrl;
        mRtmpUrl = rtmpUrl;
        mAd = ad;
    }

    public String getRTMPUrl() {
        return mRtmpUrl;
    }

    public String getCDNUrl() {
        return mCdnUrl;
    }

    public String[] getBackupUrlList() {
        return mBackupUrls;
    }

    /** The backup urls come as one comma separated string; null or empty leaves none. */
    public void setCDNBackup(String backup) {
        mBackupUrls = backup == null || backup.isEmpty() ? null : backup.split(",");
    }
}
