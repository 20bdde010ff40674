// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): the result of a
// sign-in to the code server (code 200 = success).
package com.pelvovo.qrcodesdk.data;

public class AuthResponse {
    private int code = 200;
    private String message = "success";

    public AuthResponse() {
    }

    public AuthResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
