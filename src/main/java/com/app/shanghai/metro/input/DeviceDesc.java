/*
 * Holds a device's type, MAC, code and reading: the constructor keeps the raw rss text in RSS and
 * its parsed integer in rssint. compareTo uses only rssint and orders larger values first, and
 * toString prints RSS but not rssint.
 */
package com.app.shanghai.metro.input;

import android.support.annotation.NonNull;

public class DeviceDesc implements Comparable<DeviceDesc> {
    public String deviceType;
    public String deviceMac;
    public String deviceCode;
    public String RSS;
    public int rssint;
    /**
     * The rss argument must be a decimal integer string. A null or non-numeric value makes
     * Integer.valueOf throw NumberFormatException.
     */
    public DeviceDesc(String type, String mac, String code, String rss){
        deviceType=type;
        deviceMac=mac;
        deviceCode=code;
        RSS=rss;
        rssint=Integer.valueOf(rss);
    }

    @Override
    public String toString() {
        return "DeviceDesc{" +
                "deviceType='" + deviceType + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", RSS='" + RSS + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull DeviceDesc o) {
        // Example: this at -40 and o at -70 gives -70 - (-40) = -30, so this sorts before o.
        return o.rssint-this.rssint;
    }
}
