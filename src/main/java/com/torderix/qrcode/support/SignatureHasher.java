/*
 * Produces an uppercase hex SHA-1 fingerprint of an installed package's first signing certificate.
 * getSignatureHash loads the certificate through loadCertificate, hashes its DER encoding with
 * sha1 and formats the digest with toHex. If loading fails, the null certificate makes getEncoded
 * throw, and the catch in getSignatureHash returns null.
 */
package com.torderix.qrcode.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureHasher {

    public static String getSignatureHash(Context context, String appId) {

        try {
            return certificateSha1Hex(loadCertificate(context, appId));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static String certificateSha1Hex(X509Certificate certificate) {
        try {
            byte[] encoded = certificate.getEncoded();
            byte[] sha1 = sha1(encoded);
            // An unavailable SHA1 digest gives an empty string, not null, so callers must check
            // for both.
            return sha1 == null ? "" : toHex(sha1);
        } catch (CertificateEncodingException ignored) {
            return null;
        }
    }

    static byte[] sha1(byte[] data) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA1");
            return md.digest(data);
        } catch (NoSuchAlgorithmException ignored) {
            return null;
        }
    }

    static String toHex(byte[] bytes) {
        final char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // A 20-byte SHA-1 digest yields 40 characters.
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (int j = 0; j < bytes.length; j++) {
            // Masking before shifting keeps the index in 0..15 for negative bytes: 0xA5 (-91)
            // gives 0xA0 >> 4 = 10 → 'A' and 5 → '5', so "A5".
            hex.append(chars[(bytes[j] & 0xF0) >> 4]);
            hex.append(chars[bytes[j] & 0x0F]);
        }
        return hex.toString();
    }

    /**
     * Load X.509 certificate from installed package, _NOT_ real public key.
     */
    public static X509Certificate loadCertificate(Context context, String appId) {

        String packageName = appId;
        X509Certificate cert = null;

        try {
            PackageManager pm = context.getPackageManager();
            // Only the first signer is hashed; a missing package throws, is caught, and leaves
            // cert null.
            Signature sig = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0];
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cert;
    }
}
