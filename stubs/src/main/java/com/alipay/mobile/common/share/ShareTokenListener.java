package com.alipay.mobile.common.share;

/**
 * Stand-in for the app's share interceptor: true keeps a share from going out.
 */
public interface ShareTokenListener {
    boolean isFilter(int channel, ShareContent content, String biz, android.os.Bundle extras);
}
