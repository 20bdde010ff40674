// Stand-in for the NetEase secure store's checked exception (outside code).
package com.netease.mobsecurity;

public class SecException extends Exception {
    public SecException(String message) {
        super(message);
    }
}
