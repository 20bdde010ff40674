/* Stand-in for the Falcon SDK's JNI library of the beauty filter (native, not rebuilt): the beauty
 * shaders and the resized luminance of a photo come from native code, so the methods stay
 * declared. */
package com.alipay.android.phone.falcon.falconlooks;

import android.graphics.Bitmap;

public class GL2JNILib {

    public static native String getBeautyFragShader(int level);

    public static native byte[] getResizeYData(Bitmap bitmap);
}
