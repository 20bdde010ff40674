/*
 * Runs a camera-based code scanner plus an album-image path, and both end by posting the decoded
 * text as an EventBus MessageEvent and finishing. initData builds the scan service, its camera
 * handler and the ScanRecognizer, then opens the camera if CAMERA is already granted. The camera
 * callback's onParametersSetted later wires the texture view and scan type through
 * setupScanDisplay, and onPreviewFrameShow sets the scan region. lifecycleState,
 * cameraOpenRequested and cameraPermitted are shared between lifecycle methods and callbacks, so
 * events after onPause are dropped and onResume reopens the camera only when no open is pending.
 */
package com.app.shanghai.metro.ui.scan;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.widget.scan.APTextureView;
import com.app.shanghai.metro.widget.scan.BaseScanTopView;
import com.app.shanghai.metro.widget.scan.ScanType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.InputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ScanCodeActivity extends BaseActivity implements ScanRecognizer.CallbackProvider {
    @BindView(R.id.mSurfaceView)
    APTextureView mSurfaceView;
    @BindView(R.id.mTopViewContainer)
    RelativeLayout mTopViewContainer;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;

    /**
     * Created in initData; the cameraHandler and every ScanRecognizer are taken from or bound to
     * this instance.
     */
    private BQCScanService scanService;
    private CameraHandler cameraHandler;
    /**
     * Recreated on demand in setupScanDisplay, onResume and startPreview when null, always bound
     * to scanService first.
     */
    private ScanRecognizer scanController;
    private BaseScanTopView topView;

    /**
     * Set only once CAMERA is granted, in initData or onRequestPermissionsResult; gates reopening
     * in onResume and closing in onPause.
     */
    private boolean cameraPermitted = false;
    private ScanType scanType = ScanType.SCAN_MA;
    /**
     * Computed on the first preview frame and reused for every later frame, so rotation or resize
     * does not recompute it.
     */
    private Rect scanRect;
    /**
     * True after initData or the permission result opened the camera and cleared in onPause, so
     * the first onResume after an open skips a second open, while a resume after a pause reopens.
     */
    private boolean cameraOpenRequested = false;
    // 0: created, 1: resumed, -1: paused
    private int lifecycleState = 0;
    private boolean scanSucceeded = false;
    /**
     * Handle from onParametersSetted that onPause passes to cameraHandler.release; stays -1 until
     * that callback fires.
     */
    private long engineHandle = -1;
    /**
     * Stays false until onParametersSetted, so setupScanDisplay returns early when called before
     * the camera is configured.
     */
    private boolean parametersSet;

    @Override
    public int getContentLayout() {
        return R.layout.aty_scancode;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Returns at once unless parameters are already set; the effective setup runs later from
        // onParametersSetted.
        setupScanDisplay();
        ScanTopViewFactory factory = new ScanTopViewFactory();
        Bundle bundle = new Bundle();
        bundle.putString("key_scan_type", "scan_type_ma");
        bundle.putString("key_ma_ui_type", "ui_main");

        // These puts replace the two values just above, so the factory receives the ui_tool_qr UI
        // type.
        bundle.putString("key_scan_type", "scan_type_ma");
        bundle.putString("key_ma_ui_type", "ui_tool_qr");
        topView = factory.createTopView(this, bundle);
        // Cleared first so only one top view fills the container.
        mTopViewContainer.removeAllViews();
        mTopViewContainer.addView(topView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        topView.onInitCamera();
        topView.setTopViewCallback(topViewCallback);
        mImgBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // init scan service and camera
        scanService = new MPaasScanServiceImpl();
        scanService.serviceInit();
        HashMap<String, Object> params = new HashMap<String, Object>();
        scanService.setEngineParameters(params);
        cameraHandler = scanService.getCameraHandler();

        // init scan controller
        scanController = new ScanRecognizer();
        scanController.setScanService(scanService);

        // permission open camera
        int granted = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (granted == PermissionChecker.PERMISSION_GRANTED) {
            cameraPermitted = true;
            cameraOpenRequested = true;
            // A failure while opening is swallowed, leaving the screen without a preview until a
            // later open succeeds.
            try {
                openCamera();
            } catch (Exception e) {
            }
        }
    }

    @OnClick({R.id.mTvAlbum})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvAlbum:
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                //存储权限已允许
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                // Request code 2 is the one onActivityResult routes to
                                // scanPickedImage.
                                startActivityForResult(intent, 2);
                            } else {
                                showToast(getString(R.string.scan_no_permission));
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker delivers null data, which is ignored.
        if (data != null) {
            switch (requestCode) {
                case 2:
                    scanPickedImage(data.getData());
                    break;
            }
        }
    }

    private void scanPickedImage(Uri uri) {
        Bitmap bitmap = loadBitmap(ScanCodeActivity.this, uri);
        if (bitmap == null) {
            showToast("没有图片被获取");
        } else {
            // Decoding runs on a new thread; showLoading is posted to the UI thread and
            // handleScanResult switches back for the result.
            new Thread(() -> {
                runOnUiThread(this::showLoading);
                MaScanEngineServiceImpl instance = new MaScanEngineServiceImpl();
                MaScanResult result = instance.process(bitmap);
                handleScanResult(result);
            }).start();
        }
    }

    private void handleScanResult(MaScanResult result) {
        runOnUiThread(() -> {
            // Skips all UI work if the activity is already finishing.
            if (!isFinishing()) {
                hideLoading();
                if (result != null) {
                    EventBus.getDefault().post(new EventModels.MessageEvent(result.text));
                    finish();
                } else {
                    showToast(getString(R.string.scan_no_data));
                }
            }
        });
    }

    /**
     * Returns null when the stream cannot be opened or decoded; the exception is only printed.
     */
    private Bitmap loadBitmap(Context context, Uri imageUri) {
        Bitmap image = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            InputStream inputStream = resolver.openInputStream(imageUri);
            image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Attaches the texture view as display, reports the surface as available, registers the
     * engine, then forces the current scan type to apply.
     */
    private void setupScanDisplay() {
        if (mSurfaceView == null || !parametersSet) {
            return;
        }
        scanService.setDisplay(mSurfaceView);
        cameraHandler.onSurfaceViewAvailable();
        if (scanController == null) {
            scanController = new ScanRecognizer();
            scanController.setScanService(scanService);
        }
        scanController.registerEngine(false);
        // force is true so the type is applied even though scanType already equals SCAN_MA.
        switchScanType(scanType, true);
    }

    @Override
    public BQCScanEngine.EngineCallback createCallback(ScanType scanType) {
        if (scanType == ScanType.SCAN_MA) {
            return (MaScanCallback) result -> {
                if (topView != null) {
                    // Only the first entry of maScanResults is posted.
                    EventBus.getDefault().post(new EventModels.MessageEvent(result.maScanResults[0].text));
                    finish();
                }
            };
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleState = 1;
        if (scanController == null) {
            scanController = new ScanRecognizer();
            scanController.setScanService(scanService);
        }
        // Example: after initData opened the camera, cameraOpenRequested is true and this is
        // skipped; after onPause cleared it, a return reopens if permitted.
        if (!cameraOpenRequested && !scanSucceeded && !topView.isBitmapRecognizing()) {
            if (cameraPermitted) {
                try {
                    openCamera();
                } catch (Exception e) {
                }
            }
        }

        if (topView != null) {
            topView.onResume();
        }
    }

    /**
     * Each handler that checks lifecycleState ignores events once onPause set it to -1.
     */
    private BQCScanCallback cameraCallback = new BQCScanCallback() {
        @Override
        public void onError(BQCScanError error) {
            if (lifecycleState != -1) {
                showToast(R.string.autofocus_failed);
            }
        }

        @Override
        public void onCameraOpened() {
            if (lifecycleState == -1) {
                return;
            }
        }

        @Override
        public void onParametersSetted(long l) {
            // Kept for the release call in onPause.
            engineHandle = l;
            parametersSet = true;
            // parametersSet now true, so this call completes the display and engine setup.
            setupScanDisplay();
        }

        @Override
        public void onSurfaceAvaliable() {
            if (lifecycleState == -1 || scanService == null) {
                return;
            }
            cameraHandler.onSurfaceViewAvailable();
        }

        @Override
        public void onPreviewFrameShow() {
            if (lifecycleState != -1) {
                // handle preview started ...
                startScanning();
                topView.onPreviewShow();
            }

        }

        @Override
        public void onCameraAutoFocus(boolean success) {
        }

        @Override
        public void onOuterEnvDetected(boolean detected) {
        }

        @Override
        public void onCameraReady() {

        }

        @Override
        public void onCameraClose() {

        }
    };

    private BaseScanTopView.TopViewCallback topViewCallback = new BaseScanTopView.TopViewCallback() {
        @Override
        public boolean turnTorch() {
            if (scanService != null) {
                // Flips the torch and reports the resulting state, so true means the torch is now
                // on.
                scanService.setTorch(!scanService.isTorchOn());
                return scanService.isTorchOn();
            }
            return false;
        }

        @Override
        public void scanSuccess() {
            scanSucceeded = true;
        }

        @Override
        public void startPreview() {
            if (scanController == null) {
                scanController = new ScanRecognizer();
                scanController.setScanService(scanService);
            }
            // Opens only when the service has no camera, avoiding a second open of a live camera.
            if (scanService != null && scanService.getCamera() == null) {
                openCamera();
            }
        }

        @Override
        public void stopPreview(boolean exit) {
            closeScanner();
        }

        @Override
        public void clearSurface() {

        }

        @Override
        public void turnEnvDetection(boolean enable) {

        }
    };

    /**
     * Order matters: the handler is initialised with cameraCallback before the controller binds,
     * and enableScan then configures, opens and enables scanning; cameraHandler must already exist
     * from initData.
     */
    private void openCamera() {

        if (topView != null) {
            topView.onInitCamera();
        }
        cameraHandler.init(this, cameraCallback);
        scanController.bind(this, this);
        enableScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the activity paused so camera callbacks arriving afterwards are ignored.
        lifecycleState = -1;
        cameraOpenRequested = false;

        if (cameraPermitted) {
            closeScanner();
        }
        if (scanService != null) {
            // engineHandle is still -1 here if onParametersSetted never fired.
            cameraHandler.release(engineHandle);
        }

        scanController.resetState();
        if (topView != null) {
            topView.onPause();
        }
    }

    public void enableScan() {
        openConfiguredCamera();
        scanService.setScanEnable(true);
    }

    private void closeScanner() {
        cameraHandler.closeCamera();
        scanController.disableScan();
        if (topView != null) {
            topView.onStopScan();
        }
    }

    private void startScanning() {
        topView.onStartScan();

        if (scanRect == null) {
            scanRect = topView.getScanRect(scanService.getCamera(), mSurfaceView.getWidth(), mSurfaceView.getHeight());
            // Zoom is screen width over crop width, clamped to 1..1.5: width 1080 with crop 720
            // gives 1.5, crop 900 gives 1.2, crop 1200 gives 0.9 raised to 1.
            float scale = topView.getCropWidth();
            if (scale > 0) {
                WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                float width = wm.getDefaultDisplay().getWidth();
                float height = wm.getDefaultDisplay().getHeight();

                scale = width / scale;
                if (scale < 1) {
                    scale = 1;
                }

                if (scale > 1.5) {
                    scale = (float) 1.5;
                }

                Matrix transform = new Matrix();
                // Scales about the screen centre so the crop area stays centred.
                transform.setScale(scale, scale, width / 2, height / 2);
                mSurfaceView.setTransform(transform);
                // When crop width is not positive the region is not set on this frame, but the
                // cached scanRect is applied on the next one.
                scanService.setScanRegion(scanRect);

            }
        } else {
            scanService.setScanRegion(scanRect);
        }

    }

    public void switchScanType(ScanType type, boolean force) {

        // Without force, asking for the current type does nothing.
        if (!force && this.scanType == type) {
            return;
        }

        if (scanService != null) {
            // Scanning is disabled while the type changes and re-enabled afterwards.
            scanController.disableScan();
            this.scanType = type;
            scanController.setScanType(this.scanType);
            scanController.enableScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanController != null) {
            // The controller is released before its thread is quit.
            scanController.release();
            scanController.quitThread();
        }
        if (topView != null) {
            topView.onDestroy();
        }
    }

    private void openConfiguredCamera() {
        // Opens the camera with an empty configuration map.
        HashMap<String, Object> params = new HashMap<String, Object>();
        cameraHandler.configAndOpenCamera(params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1
                && permissions != null
                && grantResults != null) {

            // Bounded by both arrays so mismatched lengths cannot index past either.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToast(getResources().getString(
                                R.string.camera_permission_fail));
                        // A denied CAMERA entry shows a message and stops without opening.
                        return;
                    }
                    cameraPermitted = true;
                    cameraOpenRequested = true;

                    try {
                        openCamera();

                    } catch (Exception e) {
                    }
                }

            }

        }
    }
}
