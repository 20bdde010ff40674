/*
 * Serializable tracking parameters attached to an advertisement: creative and slot ids, media,
 * type, exposure and click addresses, and banner type. Each one is private behind a plain getter
 * and setter.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class BuryingPointModel implements Serializable {

    /**
     * 创编id
     */
    private String CAID;

    /**
     * 广告位id
     */
    private String SPID;

    /**
     * No validation happens anywhere. Setters accept null, and getters return whatever was last
     * stored, which is null by default.
     */
    private String media;
    private String type;
    /**
     * 曝光地址
     */
    private String impUrl;
    /**
     * 点击地址
     */
    private String clickUrl;
    private String bannerType;


    public String getCAID() {
        return CAID;
    }

    public void setCAID(String CAID) {
        this.CAID = CAID;
    }

    public String getSPID() {
        return SPID;
    }

    public void setSPID(String SPID) {
        this.SPID = SPID;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImpUrl() {
        return impUrl;
    }

    public void setImpUrl(String impUrl) {
        this.impUrl = impUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
}
