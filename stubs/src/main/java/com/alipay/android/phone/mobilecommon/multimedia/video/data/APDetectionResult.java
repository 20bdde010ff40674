/* Stand-in for the multimedia API's face detection result (minimal: its code). */
package com.alipay.android.phone.mobilecommon.multimedia.video.data;

public class APDetectionResult {
    public int code;
}
