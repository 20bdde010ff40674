/*
 * Logs at error level that the start stage of the player's interceptor chain was reached. It then
 * calls chain.proceed() at once, leaving the start unchanged.
 */
package com.alipay.mobile.beehive.video.base.view;

import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.youku.playerservice.Chain;
import com.youku.playerservice.Interceptor;

final class StartInterceptor implements Interceptor<Void> {
    StartInterceptor(YoukuVideoPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void intercept(Chain<Void> chain) {
        LogUtils.e(TAG, "Start-interceptor, intercept");
        chain.proceed();
    }

    final YoukuVideoPlayView playView;

    private static final String TAG = "YoukuVideoPlayView";
}
