/*
 * Carries a JSONObject to AUNetErrorView.loadLottie, so the load can be handed to any handler or
 * executor as a plain Runnable and runs, after a debug log, wherever it is posted.
 */
package com.alipay.mobile.antui.basic;

import com.alipay.mobile.antui.utils.AuiLogger;

import org.json.JSONObject;

final class LottieLoadRunnable implements Runnable {
    final AUNetErrorView netErrorView;
    final JSONObject jsonObject;

    LottieLoadRunnable(AUNetErrorView netErrorView,JSONObject jsonObject){
        this.netErrorView = netErrorView;
        this.jsonObject = jsonObject;
    }
    @Override
    public final void run() {
        AuiLogger.debug("AUNetErrorView", "load lottie");
        // jsonObject goes through as given; no null check happens here.
        netErrorView.loadLottie(jsonObject);
    }
}
