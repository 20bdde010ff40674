/* Stand-in for the Alipay inside offline-code SDK's Alipay code protocol V2: the offline data
 * with the time, signed by the native library (ECDSA). */
package com.alipay.android.phone.inside.offlinecode.gen;

import com.alipay.offlinepay.usersslwrapper.CryptoJNI;

public class AlipayCodeProtocolV2 extends ICodeProtocol {

    @Override
    public String generateCode(String barCodeData, String codeKey) {
        String data = barCodeData + getHexTime();
        return data + getCryptoJNIResult(CryptoJNI.ecdsaSign(data, codeKey));
    }
}
