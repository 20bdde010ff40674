/*
 * Turns a tap on the center play button into onPause while mIsPlaying is true and onPlay
 * otherwise, and logs which call was made. With no mOperListener set, the tap does nothing.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

import com.alipay.mobile.beehive.video.utils.LogUtils;

final class CenterPlayBtnClickListener implements View.OnClickListener {
    final CenterPlayBtnView outer;

    CenterPlayBtnClickListener(CenterPlayBtnView view) {
        outer = view;
    }

    @Override
    public final void onClick(View v) {
        if (outer.mOperListener != null) {
            if (outer.mIsPlaying) {
                LogUtils.d("CenterPlayBtnView", "call onPause");
                outer.mOperListener.onPause();
            } else {
                LogUtils.d("CenterPlayBtnView", "call onPlay");
                outer.mOperListener.onPlay();
            }
        }
    }
}
