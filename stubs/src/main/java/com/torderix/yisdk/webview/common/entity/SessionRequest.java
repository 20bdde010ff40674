// Stand-in for the ride-code SDK's session answer to the H5 page (outside code).
package com.torderix.yisdk.webview.common.entity;

public class SessionRequest {
    private final String accessAppId;
    private final String activeCode;

    public SessionRequest(String accessAppId, String activeCode) {
        this.accessAppId = accessAppId;
        this.activeCode = activeCode;
    }
}
