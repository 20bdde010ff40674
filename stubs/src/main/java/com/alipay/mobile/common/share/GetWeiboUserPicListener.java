package com.alipay.mobile.common.share;

/**
 * Stand-in for the answer to a Weibo avatar request.
 */
public interface GetWeiboUserPicListener {
    void onSuccess(String picUrl);

    void onFail();
}
