// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): a call's result:
// a code (200 = success), a message and the data.
package com.pelvovo.qrcodesdk.data;

public class Response<T> {
    private int code = 200;
    private String message = "success";
    private T data;

    public Response() {
    }

    public Response(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
