/*
 * Forwards a tap on the close button to mOperListener.onClose; the tap is ignored when no listener
 * is set.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

final class CloseBtnClickListener implements View.OnClickListener {
    final CloseBtnView outer;

    CloseBtnClickListener(CloseBtnView view) {
        outer = view;
    }

    @Override
    public final void onClick(View v) {
        if (outer.mOperListener != null) {
            outer.mOperListener.onClose();
        }
    }
}
