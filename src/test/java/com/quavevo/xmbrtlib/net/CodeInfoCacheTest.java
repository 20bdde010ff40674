package com.quavevo.xmbrtlib.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Xiamen BRT code's key factor: BRTQRCode shows the code (1001), shows it and asks for a new
 * factor (1002), or only asks (1003), by the factor's remaining time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodeInfoCacheTest {

    @Before
    public void setUp() {
        XMBRTLib.init(RuntimeEnvironment.getApplication(), "u1", "13800138000", "http://127.0.0.1/");
    }

    /** A factor issued now, valid for the given minutes (its last 3 hex digits). */
    private static CodeInfoBean codeInfo(int validMinutes, long issuedAgoSeconds) {
        long issued = System.currentTimeMillis() / 1000 - issuedAgoSeconds;
        CodeInfoBean bean = new CodeInfoBean();
        bean.setFactor(String.format("%08X00000%03X", issued, validMinutes));
        bean.setConProKey("00112233445566778899AABBCCDDEEFF");
        bean.setToken("0102030405060708090A");
        bean.setUserAuth("11223344");
        bean.setBankMac("55667788");
        bean.setDataMac("99AABBCC");
        return bean;
    }

    @Test
    public void remainingTimeDecidesTheStatus() {
        CodeInfoCache.INSTANCE.saveCodeInfo(codeInfo(120, 0));
        assertEquals(1001, CodeInfoCache.INSTANCE.validateCodeInfo());
        CodeInfoCache.INSTANCE.saveCodeInfo(codeInfo(30, 0));
        assertEquals(1002, CodeInfoCache.INSTANCE.validateCodeInfo());
        CodeInfoCache.INSTANCE.saveCodeInfo(codeInfo(30, 3600));
        assertEquals(1003, CodeInfoCache.INSTANCE.validateCodeInfo());
    }

    @Test
    public void missingKeyNeedsANewFactor() {
        CodeInfoBean bean = codeInfo(120, 0);
        bean.setConProKey(null);
        CodeInfoCache.INSTANCE.saveCodeInfo(bean);
        assertEquals(1003, CodeInfoCache.INSTANCE.validateCodeInfo());
        assertEquals("", CodeInfoCache.buildCodeInfo().getConProKey());
    }
}
