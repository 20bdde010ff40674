package com.alipay.mobile.common.share;

/**
 * Stand-in for the app's filter of QQ shares.
 */
public interface TencentFilterListener {
    boolean filter(ShareContent content);
}
