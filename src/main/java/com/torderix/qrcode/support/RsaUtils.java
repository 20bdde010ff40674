/*
 * Encrypts with an RSA public key and signs or verifies data with SHA1 or SHA256 with RSA, taking
 * keys and signatures as Base64 text through Base64Codec and returning ciphertext and signatures
 * as Base64 text. The String overloads turn their input into UTF-8 bytes and delegate to the
 * byte[] overloads. Every method catches its own exceptions and prints the stack trace, reporting
 * failure as null (encrypt, sign) or false (verify). As a result, a verify caller cannot tell a
 * malformed key from a signature that does not match.
 */
package com.torderix.qrcode.support;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    public static String encryptRsa(String data, String publicKey) {
        try {
            // The string is encrypted as its UTF-8 bytes; an encoding failure falls through to the
            // null return below.
            return encryptRsa(data.getBytes("UTF-8"), publicKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptRsa(byte[] data, String publicKey) {
        try {
            // The key must be Base64 text of an X.509 SubjectPublicKeyInfo encoding; a decode or
            // parse failure lands in the catch and yields null.
            PublicKey key = loadPublicKey("RSA", publicKey);

            // PKCS#1 v1.5 padding takes 11 bytes of each block, so doFinal accepts at most the key
            // size minus 11 bytes, for example 245 bytes with a 2048-bit key. Longer input throws
            // and returns null; it is not split into blocks.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] enBytes = cipher.doFinal(data);
            // Base64 output is ASCII, so building the String with UTF-8 keeps every character
            // unchanged.
            return new String(Base64Codec.encode(enBytes, 2), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Verify SHA1 with RSA algorithm.
     * signature与pubkey均为Base64字符串形式
     */
    public static boolean verifySha1(String src, String signature, String pubkey) {
        try {
            // The signer must have signed the same UTF-8 bytes, or verification fails even for
            // equal text.
            return verifySha1(src.getBytes("UTF-8"), signature, pubkey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Verify SHA1 with RSA algorithm.
     * signature与pubkey均为Base64字符串形式
     */
    public static boolean verifySha1(byte[] srcBytes, String signature, String pubkey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The public key is parsed the same way as in loadPublicKey, but inline.
            byte[] keyBytes = Base64Codec.decode(pubkey, 2);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            PublicKey key = keyFactory.generatePublic(keySpec);

            Signature s = Signature.getInstance("SHA1WithRSA");
            s.initVerify(key);
            s.update(srcBytes);
            // A wrong signature gives false here; a signature of the wrong length or format throws
            // instead, and the catch also turns that into false.
            boolean bVerify = s.verify(Base64Codec.decode(signature, 2));
            return bVerify;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sign with SHA1 with RSA algorithm.
     * privateKey为Base64字符串形式(PKCS8)
     */
    public static String signSha1(byte[] srcBytes, String privateKey) {
        try {
            // The private key must be Base64 text of a PKCS#8 encoding; anything else throws and
            // the method returns null.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey, 2));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(keySpec);
            Signature s = Signature.getInstance("SHA1WithRSA");
            s.initSign(key);
            s.update(srcBytes);
            byte[] sig = s.sign();
            return new String(Base64Codec.encode(sig, 2), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static PublicKey loadPublicKey(String algorithm, String publicKeyStr) throws NoSuchAlgorithmException, InvalidKeySpecException{
        // Only encryptRsa uses this helper; the algorithm name is passed in, not fixed.
        byte[] decode = Base64Codec.decode(publicKeyStr, 2);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decode);
        KeyFactory kf = KeyFactory.getInstance(algorithm);
        return kf.generatePublic(x509);
    }

    /**
     * Verify SHA256 with RSA algorithm.
     * signature与pubkey均为Base64字符串形式
     */
    public static boolean verifySha256(String src, String signature, String pubkey) {
        try {
            // Same UTF-8 rule as verifySha1: the bytes verified are the string's UTF-8 encoding.
            return verifySha256(src.getBytes("UTF-8"), signature, pubkey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Verify SHA256 with RSA algorithm.
     * signature与pubkey均为Base64字符串形式
     */
    public static boolean verifySha256(byte[] srcBytes, String signature, String pubkey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] keyBytes = Base64Codec.decode(pubkey, 2);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            PublicKey key = keyFactory.generatePublic(keySpec);

            Signature s = Signature.getInstance("SHA256WithRSA");
            s.initVerify(key);
            s.update(srcBytes);
            // As in verifySha1, a mismatch and a malformed signature both end as false.
            boolean bVerify = s.verify(Base64Codec.decode(signature, 2));
            return bVerify;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sign with SHA256 with RSA algorithm.
     * privateKey为Base64字符串形式(PKCS8)
     */
    public static String signSha256(byte[] srcBytes, String privateKey) {
        try {
            // Differs from signSha1 only in the digest algorithm named below.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey, 2));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(keySpec);
            Signature s = Signature.getInstance("SHA256WithRSA");
            s.initSign(key);
            s.update(srcBytes);
            byte[] sig = s.sign();
            return new String(Base64Codec.encode(sig, 2), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
