/*
 * Switches AUNetErrorView's action button between countdown and normal states on the handler's
 * thread, keyed by message code. Message 1 disables the button and rebuilds its label from the
 * shared static count. Message 2 re-enables it, restores style and label from mActionStr and stops
 * the timer. Any other code only reaches the base handler.
 */
package com.alipay.mobile.antui.basic;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.alipay.mobile.antui.R;

/**
 * 用于重试界面的倒计时刷新：
 * 读秒期间重试按钮不可点击并显示剩余秒数，
 * 读秒结束后恢复可点击
 */
final class RetryHandler extends Handler {
    final AUNetErrorView netErrorView;
    
    RetryHandler(AUNetErrorView netErrorView) {
    	this.netErrorView = netErrorView;
	}
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            	netErrorView.mActionBtn.setEnabled(false);
                // The count is first formatted through timeColor, then that piece is placed into
                // the retry_later string and rendered as HTML; with times 5, the 5 formatted by
                // timeColor lands inside that text.
                String time = String.format(netErrorView.timeColor, AUNetErrorView.times);
                String timeStr = String.format(netErrorView.getResources().getString(R.string.retry_later), time);
                
                netErrorView.mActionBtn.setTextColor(netErrorView.getResources().getColor(R.color.AU_COLOR6));
                netErrorView.mActionBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                netErrorView.mActionBtn.setGravity(Gravity.CENTER);
                
                // An empty label hides the button rather than showing a blank disabled one.
                if (!TextUtils.isEmpty(timeStr)) {
                	netErrorView.mActionContainer.setVisibility(View.VISIBLE);
                	netErrorView.mActionBtn.setText(Html.fromHtml(timeStr));
                	netErrorView.mActionBtn.setVisibility(View.VISIBLE);
                } 
                else {
                    //判断副按钮是否隐藏，控制mActionContainer的显和隐
                	if(netErrorView.mSubActionBtn.getVisibility() == View.GONE){
                		netErrorView.mActionContainer.setVisibility(View.GONE);
                	}
                	netErrorView.mActionBtn.setVisibility(View.GONE);
                }
                break;
            case 2:
            	netErrorView.mActionBtn.setEnabled(true);
            	netErrorView.changeButtonStyleByIsSimple();
            	netErrorView.setActionStr(netErrorView.mActionStr);
            	// Message 2 is the only case here that stops the timer, and it runs after the
            	// label is restored.
            	netErrorView.cancelTimer();
                break;
            default:
                break;
        }
        // Every message, handled or not, also reaches the base Handler hook.
        super.handleMessage(msg);
    }
}
