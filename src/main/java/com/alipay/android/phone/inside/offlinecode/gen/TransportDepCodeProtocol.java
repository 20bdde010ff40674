/*
 * Builds a code by appending a hex time to the data, then appending "15" and an SM2 signature
 * computed over that timed data with the given key.
 */
package com.alipay.android.phone.inside.offlinecode.gen;

import com.alipay.offlinepay.usersslwrapper.CryptoJNI;

public class TransportDepCodeProtocol extends ICodeProtocol {

    static final int SIGNMODE = 1;

    public TransportDepCodeProtocol() {
    }

    @Override
    public String generateCode(String barCodeData, String codeKey) {
        // The time is appended before signing so the signature covers it.
        barCodeData += getHexTime();
        return barCodeData + "15" + sm2Sign(barCodeData, codeKey);
    }

    private String sm2Sign(String barCodeData, String codeKey) {
        return getCryptoJNIResult(CryptoJNI.sm2Sign(barCodeData, codeKey, SIGNMODE));
    }
}
