package com.alipay.mobile.common.transportext.biz.shared;

/**
 * Stand-in for the network extension's server-side switches. The Bluetooth beacon report is
 * analytics, which this client does not upload, so its switch stays off.
 */
public class ExtTransportStrategy {
    public static boolean enableBluetoothReport() {
        return false;
    }
}
