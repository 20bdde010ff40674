// Stand-in for the Youku player SDK: VideoInfo.
package com.youku.upsplayer.module;

public class VideoInfo {

    public Controller getController() {
        return null;
    }

    public Video getVideo() {
        return null;
    }

    public Dvd getDvd() {
        return null;
    }

    public Pay getPay() {
        return null;
    }

    public Fee getFee() {
        return null;
    }

    public Show getShow() {
        return null;
    }

    public com.youku.U.ZzHole76 getUser() {
        return null;
    }

    public com.youku.U.ZzHole77 getTrial() {
        return null;
    }

    public com.youku.U.ZzHole88 getSubtitles() {
        return null;
    }

    public static com.youku.U.ZzHole98 getVip_pay_info() {
        return null;
    }

    public static com.youku.U.ZzHole99 setVip_pay_info(VipPayInfo p0) {
        return null;
    }

    public static com.youku.U.ZzHole100 getSceneContent() {
        return null;
    }

    public static com.youku.U.ZzHole107 getPreVideoStream() {
        return null;
    }

    public Stream[] getStream() {
        return null;
    }

    public com.youku.U.ZzHole272 getUps() {
        return null;
    }

    public static com.youku.U.ZzHole281 setPreVideoStream(Object p0) {
        return null;
    }

    public static com.youku.U.ZzHole283 getPlaylog() {
        return null;
    }

    public com.youku.U.ZzHole289 getAfterVideoStream() {
        return null;
    }

    public com.youku.U.ZzHole291 setAfterVideoStream(Object p0) {
        return null;
    }

    public PlayError getError() {
        return null;
    }
}
