/* Stand-in for the Falcon face library's tracking answer (filled by native code): how many faces
 * and each face's points. */
package com.alipay.android.phone.falcon.falconlooks;

public class faceData {
    public int nFace;
    public float[][] facepoint;
}
