/* Stand-in for the mobile framework's RPC failure: thrown by the RpcService stand-in's proxies
 * when the gateway answers an error or the call fails. */
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    /** The gateway could not be reached or the connection failed. */
    public static final int NETWORK_ERROR = 2;
    /** The gateway's answer could not be read as the method's return type. */
    public static final int DATA_ERROR = 10;

    private final int mCode;
    private final String mMsg;

    public RpcException(int code, String msg) {
        super("RPC error " + code + ": " + msg);
        mCode = code;
        mMsg = msg;
    }

    public RpcException(int code, String msg, Throwable cause) {
        this(code, msg);
        initCause(cause);
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
