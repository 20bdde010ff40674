/* Stand-in for the Falcon SDK's result codes of the beauty renderer. */
package com.alipay.android.phone.falcon.falconlooks.Util;

public class FalconErrorCodes {
    public static final int FINDFACE = 0;
    public static final int NFNDFACE = 1;
    public static final int NO_NEED_FACE = 2;
    public static final int NFNDMATERIAL = 3;
    public static final int FACELOADERR = 4;
}
