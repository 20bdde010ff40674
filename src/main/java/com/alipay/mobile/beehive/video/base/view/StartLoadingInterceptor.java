/*
 * Traces the start-loading stage of the player's interceptor chain at error level. It then calls
 * chain.proceed() straight away, so loading continues as if this interceptor were absent.
 */
package com.alipay.mobile.beehive.video.base.view;

import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.youku.playerservice.Chain;
import com.youku.playerservice.Interceptor;

final class StartLoadingInterceptor implements Interceptor<Void> {
    StartLoadingInterceptor(YoukuVideoPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void intercept(Chain<Void> chain) {
        LogUtils.e(TAG, "StartLoading-interceptor, intercept");
        chain.proceed();
    }

    final YoukuVideoPlayView playView;

    private static final String TAG = "YoukuVideoPlayView";
}
