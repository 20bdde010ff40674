/*
 * On a retry tap, asks mOperListener to restart if one is set. It then hides the error hint
 * without animation, even when no listener is set.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

final class ErrorHintRetryListener implements View.OnClickListener {
    final ErrorHintView outer;

    ErrorHintRetryListener(ErrorHintView view) {
        outer = view;
    }

    @Override
    public final void onClick(View v) {
        if (outer.mOperListener != null) {
            outer.mOperListener.onRestart();
        }
        outer.hideControl(false);
    }
}
