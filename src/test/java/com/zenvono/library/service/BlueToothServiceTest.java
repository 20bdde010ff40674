package com.zenvono.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvono.library.QrCodeOperator;
import com.zenvono.library.util.ApiConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The Shanghai ride code (the ride tab's TicketFragmentNew drives this service): once the device
 * check passes, the code is asked from the server, built and shown as an image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlueToothServiceTest {

    private HttpServer server;
    private final List<Integer> checks = new ArrayList<>();
    private byte[] image;
    private int status = -1;
    private final String codeApi = ApiConstants.QR_CODE_API;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        ApiConstants.QR_CODE_API = codeApi;
    }

    private void startServer(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // the code's server, read once in this JVM (perhaps by an earlier test's ride tab)
        ApiConstants.QR_CODE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/zenvono/qrcode/apply";
    }

    private static String factor() {
        long created = System.currentTimeMillis() / 1000 + 8 * 3600 - 60;
        return String.format("%08X0000%04X", created, 120);
    }

    @Test
    public void serverAnswerIsShownAsTheRideCode() throws Exception {
        startServer("{\"errCode\":\"9999\",\"refreshInterval\":\"30\",\"processKey\":\"00112233445566778899AABBCCDDEEFF\","
                + "\"mobile\":\"13800138000\",\"accountToken\":\"0102030405060708090A\",\"accountCertCode\":\"11223344\","
                + "\"channelMac\":\"55667788\",\"cardType\":\"01\",\"dataMac\":\"99AABBCC\",\"factor\":\"" + factor() + "\"}");
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        BlueToothService service = Robolectric.setupService(BlueToothService.class);
        service.setOnServiceCheckDeviceListener(checks::add);
        service.setOnServiceBlueToothStateChangeListener(state -> { });
        service.setOnServiceBlueToothAdvertiseStateChangeListener(state -> { });
        service.setOnServiceBlueToothGetQrCodeErrorListener(message -> { });
        service.setOnServiceBlueToothQrCodeVisibleChangeListener(new BlueToothService.QrCodeVisibleListener() {
            @Override public void onQrCodeVisible() { }
            @Override public void onQrCodeRefresh() { }
            @Override public void onQrCodeHidden() { }
        });
        service.setOnServiceBlueToothLoadingShowChangeListener(new BlueToothService.LoadingListener() {
            @Override public void onLoadingShow() { }
            @Override public void onLoadingHide() { }
        });
        service.setOnServiceBlueToothValidateErrorListener(new BlueToothService.ValidateErrorListener() {
            @Override public void onRefreshQrCode() { }
            @Override public void onPhoneTimeError() { }
        });
        service.setOnServiceBlueToothShowQrCodeListener(new BlueToothService.ShowQrCodeListener() {
            @Override public void onShowQrCode(byte[] imageData, int gateStatus) {
                image = imageData;
                status = gateStatus;
            }

            @Override public void onShowQrCodeFailed() { }
        });

        Intent intent = new Intent(context, BlueToothService.class)
                .putExtra("city", "shanghai").putExtra("qrcode_path", "metro").putExtra("user_mobile", "13800138000");
        BlueToothService.BleServerBinder binder = (BlueToothService.BleServerBinder) service.onBind(intent);
        binder.checkDeviceSupport();
        for (int i = 0; i < 400 && image == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals(Integer.valueOf(0), checks.get(0));
        assertNotNull(image);
        assertTrue(image.length > 0);
        assertEquals(0, status);
        assertEquals("138001380000", QrCodeOperator.getBluetoothMacText());
    }
}
