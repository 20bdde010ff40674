/* Stand-in for the Falcon SDK's sticker material settings (one entry of the material's config). */
package com.alipay.android.phone.falcon.falconlooks.Util;

public class ConfigParam {
    public String folderName;
    public String type;
    public String facePoint;
    public int width;
    public int height;
    public int frames;
    public int frameDuration;
    public int triggerType;
    public int scaleWidth;
    public int scaleHeight;
    public int looping;
    public int alignX;
    public int alignY;
    public int alignAudio;
}
