// Stand-in for the ride-code SDK's JS-side header-button event (outside code), handled as a
// TopBarEvent.
package com.torderix.yisdk.webview.common.event;

public class HeaderButtonEvent extends TopBarEvent {
    public HeaderButtonEvent(String text, String callback, String param) {
        super(text, callback, param, null);
    }

    public HeaderButtonEvent(String text, String callback, String param, String imageUrl) {
        super(text, callback, param, imageUrl);
    }
}
