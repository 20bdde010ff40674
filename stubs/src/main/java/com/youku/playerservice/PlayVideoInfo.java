// Stand-in for the Youku player SDK: PlayVideoInfo.
package com.youku.playerservice;

import android.os.Bundle;
import java.util.List;
import java.util.Map;
import com.youku.playerservice.data.StreamSegItem;
import com.youku.playerservice.data.request.UpsProxyInfo;

public class PlayVideoInfo {

    public com.youku.U.ZzHole1 setStartTime(int p0) {
        return null;
    }

    public com.youku.U.ZzHole9 setVid(String p0) {
        return null;
    }

    public com.youku.U.ZzHole10 setShowId(String p0) {
        return null;
    }

    public com.youku.U.ZzHole11 setPlayType(int p0) {
        return null;
    }

    public com.youku.U.ZzHole12 setPlayDirectly(boolean p0) {
        return null;
    }

    public com.youku.U.ZzHole13 setUrl(String p0) {
        return null;
    }

    public com.youku.U.ZzHole25 setPoint(int p0) {
        return null;
    }

    public Bundle getExtras() {
        return null;
    }

    public String vid;

    public int getRequestQuality() {
        return null;
    }

    public int getPoint() {
        return null;
    }

    public int mDrmType;

    public int getVideoStage() {
        return null;
    }

    public String getPlaylistId() {
        return null;
    }

    public String getShowId() {
        return null;
    }

    public boolean isSkipHeadTail() {
        return null;
    }

    public String getPassword() {
        return null;
    }

    public boolean isNotRequest265() {
        return null;
    }

    public String getLanguageCode() {
        return null;
    }

    public UpsProxyInfo getUpsProxyInfo() {
        return null;
    }

    public boolean isPlayDirectly() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public List<StreamSegItem> getStreamSegList() {
        return null;
    }

    public long getSegsTotalVideoMilliSeconds() {
        return null;
    }

    public int getStartTime() {
        return null;
    }

    public boolean isLivePlayBackOrPreview;

    public String getTitle() {
        return null;
    }

    public Map<String,String> adMap;

    public com.youku.U.ZzHole672 noAdv;

    public boolean isCache() {
        return null;
    }
}
