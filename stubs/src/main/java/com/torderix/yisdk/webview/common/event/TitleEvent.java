// Stand-in for the ride-code SDK's page-title H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class TitleEvent extends H5Event2 {
    public final String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
