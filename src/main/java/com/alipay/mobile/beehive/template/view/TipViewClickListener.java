/*
 * Forwards a click to the tip view's tipClickedListener, passing the clicked view along.
 */
package com.alipay.mobile.beehive.template.view;

import android.view.View;

final class TipViewClickListener implements View.OnClickListener {

    final TipPopView tipView;

    TipViewClickListener(TipPopView tipPopView) {
        this.tipView = tipPopView;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time; with none set, the click does nothing.
        if (tipView.tipClickedListener != null) {
            tipView.tipClickedListener.onToolTipClicked(v);
        }
    }

}
