package com.alipay.mobile.common.share;

/**
 * Stand-in for the answer to a Weibo sign-in.
 */
public interface AuthWeiboListener {
    void onSuccess(String uid, String accessToken);
}
