/* Stand-in for the Alipay inside offline-code SDK's code protocol base: a protocol turns the
 * card's offline data and key into the hex code. */
package com.alipay.android.phone.inside.offlinecode.gen;

import android.text.TextUtils;

import java.util.Locale;

public abstract class ICodeProtocol {

    public abstract String generateCode(String barCodeData, String codeKey);

    /** The current time in seconds as 8 hex digits. */
    protected String getHexTime() {
        return String.format(Locale.US, "%08X", System.currentTimeMillis() / 1000);
    }

    /** The signature the native library answered; an empty one means it failed. */
    protected String getCryptoJNIResult(String result) {
        if (TextUtils.isEmpty(result)) {
            throw new IllegalStateException("signing failed");
        }
        return result;
    }
}
