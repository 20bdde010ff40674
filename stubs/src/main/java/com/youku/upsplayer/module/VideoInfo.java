// Stand-in for the Youku ups SDK: the play info the ups server answers for a video.
package com.youku.upsplayer.module;

public class VideoInfo {
    private Controller controller;
    private Video video;
    private Dvd dvd;
    private Pay pay;
    private Fee fee;
    private Show show;
    private User user;
    private Trial trial;
    private Subtitle[] subtitles;
    private VipPayInfo vip_pay_info;
    private SceneContent sceneContent;
    private PreVideoInfo preVideoStream;
    private Stream[] stream;
    private Ups ups;
    private Playlog playlog;
    private AfterVideoInfo afterVideoStream;
    private PlayError error;

    public Controller getController() {
        return controller;
    }

    public Video getVideo() {
        return video;
    }

    public Dvd getDvd() {
        return dvd;
    }

    public Pay getPay() {
        return pay;
    }

    public Fee getFee() {
        return fee;
    }

    public Show getShow() {
        return show;
    }

    public User getUser() {
        return user;
    }

    public Trial getTrial() {
        return trial;
    }

    public Subtitle[] getSubtitles() {
        return subtitles;
    }

    public VipPayInfo getVip_pay_info() {
        return vip_pay_info;
    }

    public void setVip_pay_info(VipPayInfo vip_pay_info) {
        this.vip_pay_info = vip_pay_info;
    }

    public SceneContent getSceneContent() {
        return sceneContent;
    }

    public PreVideoInfo getPreVideoStream() {
        return preVideoStream;
    }

    public Stream[] getStream() {
        return stream;
    }

    public Ups getUps() {
        return ups;
    }

    public void setPreVideoStream(PreVideoInfo preVideoStream) {
        this.preVideoStream = preVideoStream;
    }

    public Playlog getPlaylog() {
        return playlog;
    }

    public AfterVideoInfo getAfterVideoStream() {
        return afterVideoStream;
    }

    public void setAfterVideoStream(AfterVideoInfo afterVideoStream) {
        this.afterVideoStream = afterVideoStream;
    }

    public PlayError getError() {
        return error;
    }
}
