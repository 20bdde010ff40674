/*
 * Timer tick that drives the AUNetErrorView retry countdown through its handler, one step per run.
 */
package com.alipay.mobile.antui.basic;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final AUNetErrorView netErrorView;
    CountdownTask(AUNetErrorView netErrorView) {
		this.netErrorView = netErrorView;
	}

	@Override
    public final void run() {
        // With times at 3, two ticks send message 1 and the third calls callTimeFinish, sends 2
        // and leaves times at 0.
        if (AUNetErrorView.times > 1) {
        	netErrorView.mHandler.sendEmptyMessage(1);
        } else {
            // 读秒完成
        	netErrorView.callTimeFinish();
        	netErrorView.mHandler.sendEmptyMessage(2);
        }
        AUNetErrorView.times--;
    }
}
