// Stand-in for the ride-code SDK's MAC helper under its other package name (outside code).
package com.torderix.sdk.core.support.crypto;

import com.torderix.qrcode.support.crypto.MacCodec;

public class MacUtils extends MacCodec {
}
