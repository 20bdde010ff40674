package com.alipay.mobile.map.model;

import android.graphics.Bitmap;

/**
 * Stand-in for a person's place on a shared map: the point and the avatar (a picture or its URL).
 */
public class LatLonPointAvatar extends LatLonPoint {
    private transient Bitmap avatar;
    private String avatarUrl;

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
