package com.alipay.mobile.antui.api;

/**
 * Stand-in for the AntUI visibility observer of a linked view.
 */
public interface VisibilityChangeObserver {
    void visibilityChanged(int visibility);
}
