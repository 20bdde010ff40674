// Stand-in for the ride-code SDK's raw response model (outside code).
package com.torderix.sdk.qrcode.model;

public class ResponseModel {
    private boolean success;
    private String body;
    private String headers;

    public void setSuccess(boolean success) { this.success = success; }
    public void setBody(String body) { this.body = body; }
    public void setHeaders(String headers) { this.headers = headers; }
}
