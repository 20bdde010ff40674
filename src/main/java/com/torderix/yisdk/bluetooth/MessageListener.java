/*
 * Callback carrying a result code string and a message text to the host.
 */
package com.torderix.yisdk.bluetooth;

public interface MessageListener {
  void onMessage(String code, String message);
}
