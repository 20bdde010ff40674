// Stand-in for the ride-code SDK's top-bar right-button H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class TopBarEvent extends H5Event2 {
    public final String text, callback, param, imageUrl;

    public TopBarEvent(String text, String callback, String param, String imageUrl) {
        this.text = text;
        this.callback = callback;
        this.param = param;
        this.imageUrl = imageUrl;
    }
}
