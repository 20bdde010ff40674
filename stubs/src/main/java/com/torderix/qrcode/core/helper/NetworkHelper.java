// Stand-in for the ride-code SDK's connectivity helper (outside code).
package com.torderix.qrcode.core.helper;

import android.content.Context;

import com.torderix.net.request.sign.NetworkStatus;

public final class NetworkHelper {
    private NetworkHelper() {
    }

    public static boolean isConnected(Context context) {
        return NetworkStatus.isConnected(context);
    }
}
