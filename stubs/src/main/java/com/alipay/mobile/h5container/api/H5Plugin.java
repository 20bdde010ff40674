package com.alipay.mobile.h5container.api;

/**
 * Stand-in for the H5 container's plugin: it names its actions in onPrepare; an event first goes
 * through interceptEvent, then handleEvent, of the plugins that name its action.
 */
public interface H5Plugin {
    void onPrepare(H5EventFilter filter);

    void onInitialize(H5CoreNode coreNode);

    boolean interceptEvent(H5Event event, H5BridgeContext context);

    boolean handleEvent(H5Event event, H5BridgeContext context);

    void onRelease();
}
