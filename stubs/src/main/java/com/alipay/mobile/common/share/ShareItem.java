package com.alipay.mobile.common.share;

/**
 * Stand-in for one share channel offered to the user: its type, and an optional name and icon
 * that replace the channel's own.
 */
public class ShareItem {
    private int shareType;
    private String name;
    private int resId;

    public ShareItem(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
