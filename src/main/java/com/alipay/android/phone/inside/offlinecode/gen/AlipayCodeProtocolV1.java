/*
 * Rewrites the start of the barcode data, then hands the result to AlipayCodeProtocolV2 to produce
 * the code.
 */
package com.alipay.android.phone.inside.offlinecode.gen;

public class AlipayCodeProtocolV1 extends ICodeProtocol {

    public AlipayCodeProtocolV1() {
    }

    @Override
    public String generateCode(String barCodeData, String codeKey) {
        // replace the leading two characters with "0101"
        barCodeData.substring(0, 2);
        // Keeps characters 2 and 3, so "ABCDEF" becomes prefix "0101CD" and then "0101CDEF"; input
        // shorter than 4 characters throws.
        String barcodeProtocolPrefix = "0101" + barCodeData.substring(2, 4);
        barCodeData = barcodeProtocolPrefix + barCodeData.substring(4, barCodeData.length());

        return new AlipayCodeProtocolV2().generateCode(barCodeData, codeKey);
    }
}
