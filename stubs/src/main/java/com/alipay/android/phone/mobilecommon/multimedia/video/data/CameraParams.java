/* Stand-in for the multimedia API's camera settings (minimal: the camera processors only hand
 * them on). */
package com.alipay.android.phone.mobilecommon.multimedia.video.data;

public class CameraParams {
}
