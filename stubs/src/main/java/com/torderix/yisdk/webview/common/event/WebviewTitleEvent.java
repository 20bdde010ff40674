// Stand-in for the ride-code SDK's JS-side title event (outside code), handled as a TitleEvent.
package com.torderix.yisdk.webview.common.event;

public class WebviewTitleEvent extends TitleEvent {
    public WebviewTitleEvent(String title) {
        super(title);
    }
}
