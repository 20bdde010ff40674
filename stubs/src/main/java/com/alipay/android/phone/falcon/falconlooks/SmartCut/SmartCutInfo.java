/* Stand-in for the Falcon SDK's smart cut answer: the part of the image to keep and the image it
 * refers to (a bitmap or YUV data). */
package com.alipay.android.phone.falcon.falconlooks.SmartCut;

import android.graphics.Bitmap;

public class SmartCutInfo {
    public int coordinate_x;
    public int coordinate_y;
    public int width;
    public int height;
    public boolean isUseSmartCut;
    public Bitmap bitmap;
    public byte[] data;
}
