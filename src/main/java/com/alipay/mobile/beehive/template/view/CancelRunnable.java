/*
 * Calls the list's refresh listener onCancel when it runs.
 */
package com.alipay.mobile.beehive.template.view;

final class CancelRunnable implements Runnable {

    final HeaderTouchHandler handler;

    CancelRunnable(HeaderTouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public final void run() {
        // refreshListener is read again at run time, with no null check here.
        this.handler.listView.refreshListener.onCancel();
    }
}
