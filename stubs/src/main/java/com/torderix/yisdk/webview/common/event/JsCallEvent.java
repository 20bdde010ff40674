// Stand-in for the ride-code SDK's "call back into the page" H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class JsCallEvent extends H5Event2 {
    private final String tag, methodName, params;
    private final long id;

    public JsCallEvent(String tag, String methodName, String params, long id) {
        this.tag = tag;
        this.methodName = methodName;
        this.params = params;
        this.id = id;
    }

    public String getTag() { return tag; }
    public String getMethodName() { return methodName; }
    public String getParams() { return params; }
    public long getId() { return id; }
}
