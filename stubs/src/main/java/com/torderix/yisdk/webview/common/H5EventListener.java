// Stand-in for the ride-code SDK's H5 event listener (outside code); the JS object raises events
// with onEvent, the web activity handles them in onH5Event.
package com.torderix.yisdk.webview.common;

import com.torderix.yisdk.webview.common.event.H5Event2;

public interface H5EventListener {
    void onH5Event(H5Event2 event);

    default void onEvent(H5Event2 event) {
        onH5Event(event);
    }
}
