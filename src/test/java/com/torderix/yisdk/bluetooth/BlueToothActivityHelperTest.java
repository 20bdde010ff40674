package com.torderix.yisdk.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.torderix.a.a.storage.ErrorCode;
import com.zenvono.library.service.BlueToothService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth service's callbacks as the helper hands them to the QR web view: gate results,
 * device checks and code images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlueToothActivityHelperTest {
    private final List<String> messages = new ArrayList<>();
    private final List<Object> states = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BlueToothActivityHelper helper = new BlueToothActivityHelper(activity, states::add, states::add,
            (code, message) -> messages.add(code + " " + message), states::add);

    @Test
    public void aGateResultShowsTheStationJustPassed() {
        helper.startBlueTooth(new QrCodeConfig());
        assertEquals(ErrorCode.PARAMETER_ERROR.getCode() + " " + ErrorCode.PARAMETER_ERROR.getMessage(), messages.get(0));

        helper.onTaskResult("01", 1, "人民广场", "0101", "07", "2026-12-14 08:00:00",
                "徐家汇", "0111", "12", "2026-12-14 08:30:00", 2, true);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("成功出站", shadowOf(dialog).getTitle().toString());
        assertEquals("站点:徐家汇(BOM补)\n站点编号:0111 闸机编号:12\n2026-12-14 08:30:00\n卡类型:01",
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theFirstStartBindsTheServiceAndRunsItsDeviceCheck() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter())
                .setState(BluetoothAdapter.STATE_OFF);
        BlueToothService service = Robolectric.setupService(BlueToothService.class);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, BlueToothService.class), service.onBind(new Intent()
                        .putExtra("city", "shanghai").putExtra("qrcode_path", "metro").putExtra("user_mobile", "13800138000")));
        BlueToothService.serviceRunning = false;

        helper.startBlueTooth(new QrCodeConfig().setFolderName("shanghai").setRootDir("13800138000"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void deviceChecksAndCodeImagesReachTheHost() {
        helper.onCheckDeviceResult(2);
        helper.onCheckDeviceResult(6);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        helper.onShowQrCode(png.toByteArray(), 1);

        assertEquals(1, messages.size());
        assertTrue(messages.get(0).startsWith(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode() + " "));
        assertEquals(6, states.get(0));
        assertNotNull((Bitmap) states.get(1));
    }

    @Test
    public void bluetoothSwitchedOnAndOffReachesTheHost() {
        helper.onBluetoothState(1);
        helper.onBluetoothState(3);

        assertEquals(1, states.get(0));
        assertEquals(3, states.get(1));
    }
}
