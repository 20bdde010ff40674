package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodecTest {

    @Test
    public void aesCipherTextDecryptsBackToThePassword() throws Exception {
        String key = "0123456789abcdef";
        String cipherText = AesUtil.encrypt(key, "pass密码123");
        assertFalse(cipherText.contains("\n"));
        assertNotEquals(AesUtil.encrypt("fedcba9876543210", "pass密码123"), cipherText);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(android.util.Base64.decode(cipherText, android.util.Base64.DEFAULT));
        assertEquals("pass密码123", new String(plain, StandardCharsets.UTF_8));
    }

    @Test(expected = java.security.InvalidKeyException.class)
    public void aesRefusesAKeyOfAWrongLength() throws Exception {
        AesUtil.encrypt("short", "x");
    }

    @Test
    public void base64RoundTripsAnyBytesAndIgnoresLineBreaks() {
        byte[] data = new byte[256];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        String text = Base64.encode(data);
        assertFalse(text.contains("\n"));
        assertArrayEquals(data, Base64.decode(text));
        assertArrayEquals(data, Base64.decode(text.substring(0, 76) + "\n" + text.substring(76)));
        assertEquals("YWJj", Base64.encode("abc".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void qrHexHelpersRoundTrip() {
        byte[] bytes = {0x00, 0x7F, (byte) 0x80, (byte) 0xFF, 0x2C};
        assertEquals("007F80FF2C", MetroQrUtils.bytesToHexString(bytes));
        assertArrayEquals(bytes, MetroQrUtils.hexStringToByte("007f80ff2c"));
        assertEquals("05", MetroQrUtils.intToHexString(5));
        assertEquals("012C", MetroQrUtils.intToHexString(300));
        assertEquals("1000000000000001", MetroQrUtils.bytesToBinaryString(new byte[]{(byte) 0x80, 0x01}));
    }
}
