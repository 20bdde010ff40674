package com.alipay.mobile.common.share;

/**
 * Stand-in for the app's interceptor of QQ shares: true keeps a share from going out.
 */
public interface TencentFilterListener {
    boolean isFilter(int channel, ShareContent content);
}
