package com.zentevio.qdmetro.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;

import com.zentevio.qdmetro.qrcode.entity.QDMetoCodeBean;
import com.zentevio.qdmetro.qrcode.listener.OnShowQrCodeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The Qingdao code: the server's answer is shown (in or out code) or turned into the error the
 * screen reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QDMetroServiceTest {

    private QDMetroService service;
    private String shown;
    private Integer status;
    private Integer error;

    @Before
    public void setUp() {
        service = new QDMetroService(RuntimeEnvironment.getApplication());
    }

    private void listen() {
        service.setOnShowQrCodeListener(new OnShowQrCodeListener() {
            @Override
            public void onShowQrCodeSuccess(String qrCodeBase64, int s) {
                shown = qrCodeBase64;
                status = s;
            }

            @Override
            public void onShowQrCodeError(int e) {
                error = e;
            }
        });
    }

    private static QDMetoCodeBean answer(String retCode, String type) {
        QDMetoCodeBean bean = new QDMetoCodeBean();
        bean.setRetCode(retCode);
        bean.setType(type);
        bean.setQrCode("0A1B2C3D");
        return bean;
    }

    @Test
    public void successShowsTheCodeWithItsDirection() {
        listen();
        service.createQrCode(answer("0000", "出站码"));
        assertEquals(Base64.encodeToString(new byte[]{0x0A, 0x1B, 0x2C, 0x3D}, Base64.NO_WRAP), shown);
        assertEquals(QDMetroService.QDMETRO_QRCODE_STATUS_OUT, (int) status);
        assertNull(error);
        service.stop();
    }

    @Test
    public void serverRefusalsBecomeErrors() {
        listen();
        service.createQrCode(answer("8005", "进站码"));
        assertEquals(QDMetroService.QDMETRO_QRCODE_BLACKLIST, (int) error);
        service.createQrCode(answer("7005", null));
        assertEquals(QDMetroService.QDMETRO_QRCODE_NO_DEFAULT_PAYMENT, (int) error);
        service.createQrCode(answer("1234", null));
        assertEquals(QDMetroService.QDMETRO_QRCODE_UNSUPPORT_ERROR, (int) error);
        service.createQrCode(null);
        assertEquals(QDMetroService.QDMETRO_QRCODE_NET_ERROR, (int) error);
        assertNull(shown);
    }

    @Test
    public void noListenerIsAProgrammingError() {
        try {
            service.createQrCode(answer("0000", "进站码"));
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
