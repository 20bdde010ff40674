// Stand-in for the ride-code SDK's "open user account" H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class ReplyEvent extends H5Event2 {
    public final String type, data;

    public ReplyEvent(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
