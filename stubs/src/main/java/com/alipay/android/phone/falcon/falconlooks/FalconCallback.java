/* Stand-in for the Falcon SDK's callback of the beauty renderer: a result code (FalconErrorCodes)
 * or the processed photo. */
package com.alipay.android.phone.falcon.falconlooks;

import android.graphics.Bitmap;

public interface FalconCallback {
    void onResult(int code);

    void onBitmapResult(Bitmap bitmap);
}
