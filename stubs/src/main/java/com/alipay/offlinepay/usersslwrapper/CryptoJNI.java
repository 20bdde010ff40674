/* Stand-in for the offline-pay crypto library's JNI wrapper (native, not rebuilt): the SM2 and
 * ECDSA signatures of a code are made by the native library, so the methods stay declared. */
package com.alipay.offlinepay.usersslwrapper;

public class CryptoJNI {

    public static native String sm2Sign(String data, String privateKey, int signMode);

    public static native String ecdsaSign(String data, String privateKey);
}
