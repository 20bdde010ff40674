package com.app.shanghai.library.guide;

/**
 * Told when a guide appears and when it goes away.
 */
public interface BillPresenter {

    void onShowed(ShowControlRunnable controller);

    void onRemoved(ShowControlRunnable controller);
}
