/* Stand-in for the Falcon SDK's keys of the sticker material config (JSON). */
package com.alipay.android.phone.falcon.falconlooks.Util;

public class Configkey {
    public static final String folderName = "folderName";
    public static final String type = "type";
    public static final String facePoint = "facePoint";
    public static final String width = "width";
    public static final String height = "height";
    public static final String frames = "frames";
    public static final String frameDuration = "frameDuration";
    public static final String triggerType = "triggerType";
    public static final String scaleWidth = "scaleWidth";
    public static final String scaleHeight = "scaleHeight";
    public static final String looping = "looping";
    public static final String alignX = "alignX";
    public static final String alignY = "alignY";
    public static final String alignAudio = "alignAudio";
}
