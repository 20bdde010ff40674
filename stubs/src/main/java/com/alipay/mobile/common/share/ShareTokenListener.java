package com.alipay.mobile.common.share;

/**
 * Stand-in for the app's share-token maker (a share link as a token).
 */
public interface ShareTokenListener {
    String getShareToken(ShareContent content);
}
