// Stand-in for the ride-code SDK's SDK-auth callback (outside code): a session-auth listener.
package com.torderix.qrcode.listener;

import com.torderix.callback.SessionAuthListener;

public interface SdkAuthCallback extends SessionAuthListener {
}
