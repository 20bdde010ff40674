package com.alipay.mobile.framework.app;

/**
 * Stand-in for the mobile framework's error when a micro app cannot be started.
 */
public class AppLoadException extends RuntimeException {
    public AppLoadException(String message) {
        super(message);
    }
}
