/*
 * Produces a Base64 RSA signature of a UTF-8 string, using a PKCS#8 private key given as Base64
 * text.
 */
package com.app.shanghai.metro.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    /** 加密算法RSA */
    private static final String ALGORITHM = "RSA";

    /** 签名算法 */
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    private static final String SIGN_SHA256RSA_ALGORITHMS = "SHA256WithRSA";
    /** 获取签名算法 */
    private static String getAlgorithms(boolean rsa2) {
        // rsa2 true picks SHA256WithRSA; false picks SHA1WithRSA.
        return (rsa2 ? SIGN_SHA256RSA_ALGORITHMS : SIGN_ALGORITHMS);
    }

    /** 默认编码字符集 */
    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * 签名字符串
     * @param text 需要签名的字符串
     * @param privateKey RSA私钥
     * @param rsa2 rsa2
     * @return 签名结果
     */
    public static String sign(String text, String privateKey,boolean rsa2) {
        try {
            // The key text is Base64-decoded into PKCS#8 bytes; a malformed key makes
            // generatePrivate throw, which ends in the empty-string return.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            PrivateKey priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
            Signature signature = Signature.getInstance(getAlgorithms(rsa2));
            signature.initSign(priKey);
            signature.update(text.getBytes(DEFAULT_CHARSET));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null text, returns "" instead of a signature, so callers must
        // test for the empty string.
        return "";
    }
}
