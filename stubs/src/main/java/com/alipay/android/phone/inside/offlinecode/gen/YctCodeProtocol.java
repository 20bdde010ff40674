/* Stand-in for the Alipay inside offline-code SDK's Yangchengtong code protocol: the offline data
 * with the time, signed by the native library (SM2). */
package com.alipay.android.phone.inside.offlinecode.gen;

import com.alipay.offlinepay.usersslwrapper.CryptoJNI;

public class YctCodeProtocol extends ICodeProtocol {

    @Override
    public String generateCode(String barCodeData, String codeKey) {
        String data = barCodeData + getHexTime();
        return data + getCryptoJNIResult(CryptoJNI.sm2Sign(data, codeKey, 0));
    }
}
