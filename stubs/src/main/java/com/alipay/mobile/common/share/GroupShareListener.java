package com.alipay.mobile.common.share;

/**
 * Stand-in for the app's own share to a group.
 */
public interface GroupShareListener {
    void shareMessage(ShareContent content);
}
