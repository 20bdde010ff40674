package com.alipay.mobile.beehive.video.base.view;

import android.os.Bundle;

/**
 * extra is non-null only when it carries "pay-info".
 */
public interface YoukuVideoPlayView$OnPlayErrorListener {
    /**
     * @param code    错误码
     * @param message 错误描述
     * @param extra   扩展信息，可能为null
     */
    void onError(int code, String message, Bundle extra);
}
