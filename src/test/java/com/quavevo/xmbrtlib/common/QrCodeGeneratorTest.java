package com.quavevo.xmbrtlib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.quavevo.xmbrtlib.exception.XMBRTQRCodeException;
import com.quavevo.xmbrtlib.exception.XMBRTQRCodeExceptionType;
import com.quavevo.xmbrtlib.net.HexUtils;
import com.quavevo.xmbrtlib.util.MacUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * The Xiamen BRT code as BRTQRCode builds it: fixed-width fields in CodeEnum order, closed by the
 * app MAC over everything before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeGeneratorTest {

    private static final String KEY = "00112233445566778899AABBCCDDEEFF";

    private static QrCodeGenerator.QrCodeBuilder builder() {
        return QrCodeGenerator.newBuilder()
                .setOsType("00")
                .setBleMac("138001380001")
                .setUserId("0102030405060708090A")
                .setUserAuth("11223344")
                .setBankMac("55667788")
                .setCity("3610")
                .setIndustry("0001")
                .setMerchantNo("00000001")
                .setMerchantId("00000000000000000001")
                .setCardType("0001")
                .setCardCount("0000")
                .setTransactionFlag("81")
                .setEnterStation("00000000")
                .setEnterTime("00000000")
                .setExportStation("00000000")
                .setExportTime("00000000")
                .setTransactionAmount("0000")
                .setMonthlyTransactionAmount("00000000")
                .setMonthlyTransactions("0000")
                .setReserved("0000000000000000")
                .setFactor("5F000000000000A0")
                .setExpire("5F000258")
                .setConProKey(KEY);
    }

    @Test
    public void codeHoldsEveryFieldAndEndsWithItsAppMac() throws Exception {
        byte[] code = builder().build().getBytes(StandardCharsets.ISO_8859_1);
        String hex = HexUtils.bytesToHex(code);

        assertEquals(CodeEnum.eALL.getLength(), code.length);
        assertEquals("00", hex.substring(0, 2));
        assertEquals("138001380001", hex.substring(2, 14));
        int appMac = CodeEnum.eAppMac.getIndex() * 2;
        assertEquals(MacUtils.calculateMac(hex.substring(0, appMac), KEY).substring(0, 8), hex.substring(appMac));
    }

    @Test
    public void fieldOfTheWrongWidthStopsTheCode() {
        try {
            builder().setBankMac("556677").build();
            fail();
        } catch (XMBRTQRCodeException e) {
            assertEquals(XMBRTQRCodeExceptionType.CREATE_ERROR, e.getType());
        }
        try {
            builder().setConProKey("0011").build();
            fail();
        } catch (XMBRTQRCodeException e) {
            assertEquals(XMBRTQRCodeExceptionType.CREATE_ERROR, e.getType());
        }
    }
}
