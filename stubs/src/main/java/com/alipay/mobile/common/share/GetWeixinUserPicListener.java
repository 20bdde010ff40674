package com.alipay.mobile.common.share;

/**
 * Stand-in for the answer to a WeChat avatar request.
 */
public interface GetWeixinUserPicListener {
    void onSuccess(String picUrl);

    void onFail();
}
