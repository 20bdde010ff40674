/*
 * A serializable holder of an image address, a rule string, a time string and a shown flag, each
 * with a plain getter and setter and no checks.
 */
package com.app.shanghai.metro.spmodel;

import java.io.Serializable;

public class SplashModel implements Serializable {

    private String imageUrl;

    private String ruler;

    /**
     * The time is kept as text and never parsed, so its format depends on whoever sets it.
     */
    private String time;

    /**
     * A new instance starts with hasShow false until setHasShow(true) is called.
     */
    private boolean hasShow;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRuler() {
        return ruler;
    }

    public void setRuler(String ruler) {
        this.ruler = ruler;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }
}
