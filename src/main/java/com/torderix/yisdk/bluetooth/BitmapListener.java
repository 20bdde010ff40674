/*
 * Callback through which decoded QR code images reach the host screen.
 */
package com.torderix.yisdk.bluetooth;

import android.graphics.Bitmap;

public interface BitmapListener {
  void onBitmap(Bitmap bitmap);
}
