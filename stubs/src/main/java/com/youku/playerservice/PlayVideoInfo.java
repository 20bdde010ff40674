// Stand-in for the Youku player SDK: what the app asks the player to play.
package com.youku.playerservice;

import android.os.Bundle;
import java.util.List;
import java.util.Map;
import com.youku.playerservice.data.StreamSegItem;
import com.youku.playerservice.data.request.UpsProxyInfo;

public class PlayVideoInfo {
    public PlayVideoInfo() {
    }

    public PlayVideoInfo(String vid) {
        this.vid = vid;
    }

    private Bundle mExtras = new Bundle();
    private int mRequestQuality;
    private int mPoint;
    private int mVideoStage;
    private String mPlaylistId;
    private String mShowId;
    private boolean mSkipHeadTail;
    private String mPassword;
    private boolean mNotRequest265;
    private String mLanguageCode;
    private UpsProxyInfo mUpsProxyInfo;
    private boolean mPlayDirectly;
    private String mUrl;
    private List<StreamSegItem> mStreamSegList;
    private long mSegsTotalVideoMilliSeconds;
    private int mStartTime;
    private String mTitle;
    private boolean mCache;
    private int mPlayType;

    public void setStartTime(int value) {
        mStartTime = value;
    }

    public void setVid(String value) {
        vid = value;
    }

    public void setShowId(String value) {
        mShowId = value;
    }

    public void setPlayType(int value) {
        mPlayType = value;
    }

    public void setPlayDirectly(boolean value) {
        mPlayDirectly = value;
    }

    public void setUrl(String value) {
        mUrl = value;
    }

    public void setPoint(int value) {
        mPoint = value;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public String vid;

    public int getRequestQuality() {
        return mRequestQuality;
    }

    public int getPoint() {
        return mPoint;
    }

    public int mDrmType;

    public int getVideoStage() {
        return mVideoStage;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public String getShowId() {
        return mShowId;
    }

    public boolean isSkipHeadTail() {
        return mSkipHeadTail;
    }

    public String getPassword() {
        return mPassword;
    }

    public boolean isNotRequest265() {
        return mNotRequest265;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public UpsProxyInfo getUpsProxyInfo() {
        return mUpsProxyInfo;
    }

    public boolean isPlayDirectly() {
        return mPlayDirectly;
    }

    public String getUrl() {
        return mUrl;
    }

    public List<StreamSegItem> getStreamSegList() {
        return mStreamSegList;
    }

    public long getSegsTotalVideoMilliSeconds() {
        return mSegsTotalVideoMilliSeconds;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public boolean isLivePlayBackOrPreview;

    public String getTitle() {
        return mTitle;
    }

    public Map<String,String> adMap;

    public boolean noAdv;

    public boolean isCache() {
        return mCache;
    }
}
