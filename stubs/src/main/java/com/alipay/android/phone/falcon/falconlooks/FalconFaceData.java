/* Stand-in for the Falcon face library's 3D tracking answer (filled by native code). */
package com.alipay.android.phone.falcon.falconlooks;

public class FalconFaceData {
}
