// Stand-in for the ride-code SDK's QR-auth callback (outside code): a QR-auth result callback.
package com.torderix.qrcode.listener;

import com.torderix.callback.QrAuthCallback;

public interface QrCodeAuthCallback extends QrAuthCallback {
}
