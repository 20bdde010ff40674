/*
 * Callback for a string map of QR parameters; it may receive null.
 */
package com.torderix.yisdk.bluetooth;

import java.util.Map;

public interface MapResultListener {
  void onResult(Map<String, String> qrParams);
}
