/* Stand-in for the multimedia image library's switches: native (YUV) processing needs the native
 * library, which this build does not have. */
package com.alipay.multimedia.img.base;

public class StaticOptions {
    public static boolean supportNativeProcess = false;
}
