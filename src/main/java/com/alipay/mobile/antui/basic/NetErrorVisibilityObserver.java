/*
 * Forwards each reported visibility change to AUNetErrorView's action container, so the container
 * follows its notifier.
 */
package com.alipay.mobile.antui.basic;

import com.alipay.mobile.antui.api.VisibilityChangeObserver;

final class NetErrorVisibilityObserver implements VisibilityChangeObserver {
    final AUNetErrorView netErrorView;

    NetErrorVisibilityObserver(AUNetErrorView netErrorView){
        this.netErrorView = netErrorView;
    }
    @Override
    public final void visibilityChanged(int visibility) {
    	// The value is passed unchanged to View.setVisibility.
    	netErrorView.mActionContainer.setVisibility(visibility);
    }
}
