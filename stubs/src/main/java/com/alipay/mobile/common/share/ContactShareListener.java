package com.alipay.mobile.common.share;

/**
 * Stand-in for the app's own share to its contacts (in a message or by SMS).
 */
public interface ContactShareListener {
    void shareMessage(ShareContent content);

    void shareSMS(ShareContent content);
}
