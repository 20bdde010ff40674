package com.alipay.mobile.common.share;

/**
 * Stand-in for the app's own share to its contacts.
 */
public interface ContactShareListener {
    void shareMessage(ShareContent content);
}
