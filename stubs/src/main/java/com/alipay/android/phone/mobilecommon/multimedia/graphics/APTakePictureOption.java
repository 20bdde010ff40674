/* Stand-in for the multimedia API's picture-taking options (minimal: only what the camera
 * processors hand on; the multimedia API's owner completes it). */
package com.alipay.android.phone.mobilecommon.multimedia.graphics;

public class APTakePictureOption {
}
