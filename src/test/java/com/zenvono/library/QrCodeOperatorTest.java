package com.zenvono.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.exception.MetroQrCodeException;
import com.zenvono.library.exception.MetroQrCodeExcetpionType;
import com.zenvono.library.util.CipherUtil;
import com.zenvono.library.util.HexUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The Shanghai Bluetooth ride code: the server's answer becomes the 84-byte code, and the gate's
 * 0x33 authentication and 0x31 write-back are checked against it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeOperatorTest {

    private static final String KEY = "00112233445566778899AABBCCDDEEFF";

    @Before
    public void reset() {
        QrCodeOperator.data = null;
    }

    /** A server answer created a minute ago, valid for the given minutes. */
    private static MetroQrCodeInfo answer(int validMinutes) {
        MetroQrCodeInfo info = new MetroQrCodeInfo();
        info.setOperatorOS((byte) 0);
        info.setBluetoothAddress("138001380000");
        info.setUserToken("0102030405060708090A");
        info.setCertCode("11223344");
        info.setCardMac("55667788");
        info.setLocation("ffff");
        info.setCardType("01");
        info.setProcessDataMac("99AABBCC");
        info.setFactor(HexUtil.intToHex(HexUtil.currentSeconds() - 60) + "0000" + String.format("%04X", validMinutes));
        info.setProcessKey(KEY);
        info.setQrInterval(30);
        return info;
    }

    @Test
    public void onlineAnswerBuildsACodeThatTheGateAuthenticates() {
        String hex = QrCodeOperator.refreshQrCode(answer(120));

        byte[] code = HexUtil.fromHex(hex);
        assertEquals(84, code.length);
        assertEquals("138001380000", QrCodeOperator.getBluetoothMacText());
        assertEquals("01", QrCodeOperator.getCardType());
        // the last four bytes are the MAC of the first 80 under the process key
        assertArrayEquals(CipherUtil.computeMac(HexUtil.fromHex(KEY), new byte[8], Arrays.copyOf(code, 80)),
                Arrays.copyOfRange(code, 80, 84));

        byte[] gate = QrCodeOperator.buildFrame(Arrays.copyOfRange(code, 80, 84), (byte) 0x33);
        byte[] reply = QrCodeOperator.verifyBluetoothAuth(false, gate);
        assertEquals(0x34, reply[2]);
        // the reply carries the account certificate code and its MAC
        assertArrayEquals(HexUtil.fromHex("11223344"), Arrays.copyOfRange(reply, 3, 7));
    }

    @Test
    public void gateWithAnotherAuthCodeIsRefused() {
        QrCodeOperator.refreshQrCode(answer(120));
        try {
            QrCodeOperator.verifyBluetoothAuth(false, QrCodeOperator.buildFrame(new byte[4], (byte) 0x33));
            fail();
        } catch (MetroQrCodeException e) {
            assertEquals(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, e.getType());
        }
    }

    @Test
    public void malformedOrExpiredAnswersAreRefused() {
        MetroQrCodeInfo badMac = answer(120);
        badMac.setBluetoothAddress("1380013800");
        try {
            QrCodeOperator.refreshQrCode(badMac);
            fail();
        } catch (MetroQrCodeException e) {
            assertEquals(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, e.getType());
        }
        QrCodeOperator.data = null;
        // valid for one minute, but the refresh interval (30 s) is taken off and it was made a
        // minute ago
        try {
            QrCodeOperator.refreshQrCode(answer(1));
            fail();
        } catch (MetroQrCodeException e) {
            assertEquals(MetroQrCodeExcetpionType.QRCODE_REFERSH, e.getType());
        }
    }

    @Test
    public void writeBackIsAcceptedOnlyWithItsMacAndRefreshCount() {
        byte[] code = HexUtil.fromHex(QrCodeOperator.refreshQrCode(answer(120)));
        byte[] frame = new byte[60];
        frame[0] = 0;
        frame[1] = 58;
        frame[2] = 0x31;
        frame[3] = 0x6a;
        // the refresh count of the code, as the gate read it
        frame[45] = code[57];
        frame[46] = code[58];
        byte[] mac = CipherUtil.computeMac(HexUtil.fromHex(KEY), new byte[8], Arrays.copyOfRange(frame, 3, 56));
        System.arraycopy(mac, 0, frame, 56, 4);

        byte[] ok = QrCodeOperator.verifyWriteBackPacket(frame);
        assertEquals(0x32, ok[2]);
        assertEquals(0x00, ok[3]);

        frame[59] ^= 1;
        assertEquals(0x01, QrCodeOperator.verifyWriteBackPacket(frame)[3]);
    }
}
