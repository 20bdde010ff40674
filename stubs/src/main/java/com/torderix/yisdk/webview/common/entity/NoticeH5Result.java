// Stand-in for the ride-code SDK's notice sent to the H5 page (outside code), serialised as JSON.
package com.torderix.yisdk.webview.common.entity;

public class NoticeH5Result {
    private final String type;
    private final String code;
    private final String msg;
    private final String data;

    public NoticeH5Result(String type, String code, String msg) {
        this(type, code, msg, null);
    }

    public NoticeH5Result(String type, String code, String msg, String data) {
        this.type = type;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
