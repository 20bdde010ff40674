package com.quavevo.xmbrtlib.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.quavevo.xmbrtlib.BRTQRCode;
import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.listener.OnBlueToothAdvertiseStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnBlueToothStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnDeviceSupportCheckListener;
import com.quavevo.xmbrtlib.listener.OnGatePassesListener;
import com.quavevo.xmbrtlib.listener.OnGetAuthorizeTokenListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeShowListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The Xiamen BRT code's key factor: BRTQRCode opens the code (1001), opens it and asks the tab for
 * a new factor (1002), or only asks (1003), by the factor's remaining time.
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

    /** Starts a code the way the Xiamen ride tab does: whether it asked for a factor, opened its Bluetooth side. */
    private static String start() {
        List<String> asked = new ArrayList<>();
        Object tab = Proxy.newProxyInstance(CodeInfoCacheTest.class.getClassLoader(), new Class<?>[]{
                OnBlueToothAdvertiseStateChangeListener.class, OnBlueToothStateChangeListener.class,
                OnDeviceSupportCheckListener.class, OnGetAuthorizeTokenListener.class, OnQrCodeShowListener.class,
                OnGatePassesListener.class}, (proxy, method, args) -> {
                    asked.add(method.getName());
                    return null;
                });
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        BRTQRCode.with().setOnBlueToothAdvertiseStateChangeListener((OnBlueToothAdvertiseStateChangeListener) tab)
                .setOnBlueToothStateChangeListener((OnBlueToothStateChangeListener) tab)
                .setOnDeviceSupportCheckListener((OnDeviceSupportCheckListener) tab)
                .setOnGetAuthorizeTokenListener((OnGetAuthorizeTokenListener) tab)
                .setOnQrCodeShowListener((OnQrCodeShowListener) tab)
                .setOnGatePassesListener((OnGatePassesListener) tab).build().startBRTQRCode();
        boolean opened = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size() > receivers;
        return (asked.contains("getAuthorizeToken") ? "asks" : "") + (opened ? " opens" : "");
    }

    @Test
    public void remainingTimeDecidesWhetherTheCodeAsksForANewFactor() {
        assertEquals("asks", start());
        CodeInfoCache.INSTANCE.saveCodeInfo(codeInfo(120, 0));
        assertEquals(" opens", start());
        CodeInfoCache.INSTANCE.saveCodeInfo(codeInfo(30, 0));
        assertEquals("asks opens", start());
        CodeInfoCache.INSTANCE.saveCodeInfo(codeInfo(30, 3600));
        assertEquals("asks", start());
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
