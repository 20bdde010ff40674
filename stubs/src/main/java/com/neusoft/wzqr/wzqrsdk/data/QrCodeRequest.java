// Stand-in for the Wenzhou ride-code SDK (com.neusoft.wzqr, not served): whose codes to make.
package com.neusoft.wzqr.wzqrsdk.data;

public class QrCodeRequest {
    final String userId;
    final String channel;

    public QrCodeRequest(String userId, String channel) {
        this.userId = userId;
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }
}
