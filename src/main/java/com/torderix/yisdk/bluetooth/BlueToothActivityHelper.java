/*
 * Connects an Activity to BlueToothService and turns the service's callbacks into logs, dialogs,
 * vibration and calls on the listeners given to the constructor. startBlueTooth checks the config,
 * the storage permission and the API level, then binds the service and passes config values as
 * intent extras. Once connected, the helper registers itself for every service callback and starts
 * the device check. In the QR flow, onQrCodeRequest asks the map listener for data, onQrCodeInfo
 * converts the result and pushes it through the binder, and onShowQrCode decodes the image for the
 * bitmap listener. The binder, set on connect, and the vibrator, set by startBlueTooth, are the
 * state the callbacks share.
 */
package com.torderix.yisdk.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;

import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.service.BlueToothService;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BlueToothActivityHelper implements BlueToothEventListener {

  private static final String TAG = BlueToothActivityHelper.class.getSimpleName();

  /**
   * Reset to false when QR info arrives in onQrCodeInfo.
   */
  private boolean isGenerating;

  /**
   * Tested before the enable-Bluetooth request is launched in onCheckDeviceResult.
   */
  private boolean isBluetoothEnableRequested;

  private Activity activity;

  private MessageListener messageListener;

  private BitmapListener bitmapListener;

  private MapResultListener mapListener;

  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // This helper takes every service callback, so it is registered for all of them before the
      // device check runs; the binder is kept for the QR info pushed later.
      binder = (BlueToothService.BleServerBinder) service;
      BlueToothService blueToothService = binder.getService();
      blueToothService.setOnServiceCheckDeviceListener(BlueToothActivityHelper.this);
      blueToothService.setOnServiceBlueToothStateChangeListener(BlueToothActivityHelper.this);
      blueToothService.setOnServiceBlueToothAdvertiseStateChangeListener(BlueToothActivityHelper.this);
      blueToothService.setOnServiceBlueToothQrCodeVisibleChangeListener(BlueToothActivityHelper.this);
      blueToothService.setOnServiceBlueToothShowQrCodeListener(BlueToothActivityHelper.this);
      blueToothService.setOnServiceBlueToothValidateErrorListener(BlueToothActivityHelper.this);
      blueToothService.setOnServiceBlueToothGetQrCodeErrorListener(BlueToothActivityHelper.this);
      blueToothService.setOnServiceBlueToothTaskListener(BlueToothActivityHelper.this);
      blueToothService.setOnServiceBlueToothLoadingShowChangeListener(BlueToothActivityHelper.this);
      blueToothService.setOnZenvoNoGetQrCodeListener(BlueToothActivityHelper.this);
      binder.checkDeviceSupport();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
  };

  /**
   * Null until onServiceConnected runs; each use of it below checks for null first.
   */
  private BlueToothService.BleServerBinder binder;

  /**
   * Fetched at the start of each startBlueTooth call and used by OpenDoorSuccess to vibrate.
   */
  private Vibrator vibrator;

  /**
   * When true, startBlueTooth returns right after fetching the vibrator.
   */
  private boolean initialized;

  /**
   * Optional; each call on it is guarded by ObjectUtils.isNotEmpty.
   */
  private BlueToothStateListener stateListener;

  /**
   * The form BwtQrCodeWebviewActivity creates it in, by reflection.
   */
  public BlueToothActivityHelper(Activity activity, MapResultListener mapListener, BitmapListener bitmapListener,
      MessageListener messageListener, BlueToothStateListener stateListener) {
    this.activity = activity;
    this.mapListener = mapListener;
    this.bitmapListener = bitmapListener;
    this.messageListener = messageListener;
    this.stateListener = stateListener;
  }

  /**
   * A null bitmapListener makes the bitmap drop silently, so a host without one shows no QR image.
   */
  private void showBitmap(Bitmap bitmap) {
    if (this.bitmapListener != null) {
      this.bitmapListener.onBitmap(bitmap);
    }
  }

  /**
   * Every log line from this helper passes through here with a fixed prefix, so its output can be
   * filtered by that prefix.
   */
  private static final void logDebug(String msg) {
    SdkUtils.logDebug("{DaDuHuiActivityHelper}  " + msg);
  }

  private void notifyResult(String code, String msg) {
    if (this.messageListener != null) {
      this.messageListener.onMessage(code, msg);
    }
  }

  /**
   * Logs routine callbacks under the "Not to mind" marker; the suffix is built from the parameters
   * with ObjectUtils.concat.
   */
  private void logCall(String methodName, String... param) {
    String str = "";
    if (ObjectUtils.isNotEmpty((Object) param)) {
      for (String tmp : param) {
        str = ObjectUtils.concat(tmp, " | ");
      }
    }
    logDebug(String.format("<Not to mind>  method[%s] called!!  ", methodName) + str);
  }
  AlertDialog dialog;
  /**
   * @param isBrightness 显示二维码屏幕亮度最大 ，否则默认
   */
  private void setScreenBrightness(boolean isBrightness) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    // 1.0f forces full brightness for the shown QR code; BRIGHTNESS_OVERRIDE_NONE hands control
    // back to the system setting.
    lp.screenBrightness = isBrightness ? 1.0f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    activity.getWindow().setAttributes(lp);
    logCall("setScreenBrightness");
  }

  /**
   * Same shape as logCall, but uses the "Care" marker for device, advertising, Bluetooth, task and
   * gate results.
   */
  private void logCare(String methodName, String... param) {
    String str = "";
    if (ObjectUtils.isNotEmpty((Object) param)) {
      for (String tmp : param) {
        str = ObjectUtils.concat(tmp, " | ");
      }
    }
    logDebug(String.format("<☆Care☆>  method[%s] called!!  ", methodName) + str);
  }

  private boolean isParamsValid(QrCodeConfig config) {

    // Only the config itself, its folder name and its root dir must be non-empty; other fields
    // such as the QR dir are not checked here.
    return ObjectUtils.isNotEmpty(config) && ObjectUtils.allNotEmpty(config.getFolderName(), config.getRootDir());
  }

  @Override
  public void onAdvertiseState(int i) {

    // Unknown codes keep their number as the message, so a code of 9 logs as "9".
    String msg = i + "";

    switch (i) {
      case 1:
        msg = "广播启动成功";
        break;
      case 2:
        msg = "广播开启错误，数据大于31个字节";
        break;
      case 3:
        msg = "广播开启错误,没有广播实例";
        break;
      case 4:
        msg = "广播开启错误,启动一个正在广播的广播";
        break;
      case 5:
        msg = "广播开启错误,由于内部错误失败";

        // Codes 5 and 7 also ask the user, in a dialog, to turn Bluetooth off and on again; the
        // other codes only log.
        new AlertDialog.Builder(activity).setMessage("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!").show();
        break;
      case 6:
        msg = "广播开启错误,在这个平台上不支持此功能";
        break;
      case 7:
        msg = "广播开启错误，特征值相关添加失败，或者服务添加失败";
        new AlertDialog.Builder(activity).setMessage("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧").show();
        break;
    }
    logCare("OnBlueToothAdvertiseStateChange", msg);
  }

  @Override
  public void onQrCodeHidden() {

    logCall("OnBlueToothQrCodeInVisible");
  }

  @Override
  public void onQrCodeRefresh() {

    logCall("OnBlueToothQrCodeShowDefault");
  }

  @Override
  public void onQrCodeVisible() {

    logCall("OnBlueToothQrCodeVisible");
  }

  @Override
  public void onGetQrCodeError(String s) {

    logCare("OnBlueToothQrGetCodeError" , s);
  }

  @Override
  public void onBluetoothState(int i) {

    // 1打开成功，2 打开蓝牙失败，3关闭成功
    String msg = i + "";
    // Codes: 1 turned on, 2 failed to turn on, 3 turned off; any other code is passed through with
    // its number.
    switch (i) {
      case 1:
        msg = "蓝牙打开成功";
        // dialog is never assigned in this class, so it may still be null when codes 1 or 3 arrive.
        if (dialog != null && dialog.isShowing()){
          dialog.dismiss();
        }
        break;
      case 2:
        notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "蓝牙打开失败，请重启蓝牙再试!");
        // Returns early, so a failure to turn on reaches only the message listener; the state
        // listener is not told and nothing is logged.
        return;

      case 3:
        msg = "蓝牙关闭成功";
        if (dialog != null && !dialog.isShowing()){
        }
        break;
    }
    // Every code except 2 reaches the state listener as a raw int, including codes outside 1 to 3.
    if (ObjectUtils.isNotEmpty(this.stateListener)) {
      this.stateListener.onStateChanged(i);
    }
    logCare("OnBlueToothAdvertiseStateChange", msg);
  }

  @Override
  public void onTaskError(int i) {

    String msg = i + "";
    // Codes 1 to 4 all log the same label; any other code logs its number.
    switch (i) {
      case 1:
        msg = "BLUE_TOOTH_TASK_CMD_33_VALIDATE_FAIL";
        break;
      case 2:
        msg = "BLUE_TOOTH_TASK_CMD_33_VALIDATE_FAIL";
        break;
      case 3:
        msg = "BLUE_TOOTH_TASK_CMD_33_VALIDATE_FAIL";
        break;
      case 4:
        msg = "BLUE_TOOTH_TASK_CMD_33_VALIDATE_FAIL";
        break;
    }
    logCare("OnBlueToothTaskFail", msg);
  }

  @Override
  public void onCheckDeviceResult(int i) {
    String msg = i + "" ;
    // Codes 1, 2, 4 and 5 end the flow with CREATE_OFFLINECODE_FAIL sent to the message listener;
    // 0 only logs.
    switch (i) {
      case 0:
        msg = "设备支持";
        break;
      case 1:
        msg = "版本不支持  必须5.0及以上";
        notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(),
            "Android5.0以下版本无法体验乘车功能\n请您升级系统版本后再试。");
        break;
      case 2:
        msg = "设备没有蓝牙模块";
        notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
        break;
      case 3:
        msg = "蓝牙没有打开";
        if(!isBluetoothEnableRequested) {
          // Code 3 asks the system to enable Bluetooth; the result comes back to the Activity's
          // onActivityResult with request code 1.
          Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
          activity.startActivityForResult(enableBtIntent, 1);
          isBluetoothEnableRequested = false;
        }
        break;
      case 4:
        msg = "设备不支持低功耗蓝牙";
        notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
        break;
      case 5:
        msg = "设备不支持低功耗蓝牙从模式";
        notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
        break;
      case 6:
        msg = "NFC必须关闭";
        // Code 6 is passed to the state listener so the host can react to NFC being on.
        if (ObjectUtils.isNotEmpty(this.stateListener)){
          this.stateListener.onStateChanged(i);
        }
        break;
    }
    logCare("OnCheckDevice", msg);
  }

  /**
   * The service reports both ends of the trip; the dialog shows the gate just passed (gateStatus 1
   * entry, else exit) at the time the service wrote as yyyy-MM-dd HH:mm:ss.
   */
  @Override
  public void onTaskResult(String cardType, int vehicleType, String stationInName, String stationInNo,
      String inGateNo, String inTime, String stationOutName, String stationOutNo, String outGateNo,
      String outTime, int gateStatus, boolean isBom) {
    // With gateStatus 1 the in-station name, number, gate and time are chosen; with any other
    // value, for example 2, the out-station fields are chosen.
    boolean in = gateStatus == 1;
    // Timestamp.valueOf throws IllegalArgumentException unless the chosen time reads like
    // yyyy-MM-dd HH:mm:ss. vehicleType goes to inOrOutFlag, gateStatus to isbom and isBom to
    // isShowTip.
    OpenDoorSuccess(in ? stationInName : stationOutName, cardType, vehicleType, in ? stationInNo : stationOutNo,
        in ? inGateNo : outGateNo, gateStatus, isBom, Timestamp.valueOf(in ? inTime : outTime));
  }

  @Override
  public void onRefreshQrCode() {
    logCall("onRefreshQrCode");
  }

  @SuppressLint("MissingPermission")
  public void OpenDoorSuccess(String stationName, String cardType, int inOrOutFlag,
      String sttNo, String echNo, int isbom, boolean isShowTip,Date time) {
    logCare("OpenDoorSuccess", "stationName" ,stationName ,", cardType", cardType ,", stationType", inOrOutFlag +"",
        ", stationNo",sttNo +"", ", gateNo", echNo +"", ", inOrOut", isbom+ "", ", isBom", isShowTip +"");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // The title reads entry when isbom is 1 and exit otherwise; isShowTip adds the BOM tag after
    // the station name.
    new AlertDialog.Builder(activity).setTitle(isbom== 1?"成功进站":"成功出站").setMessage("站点:" + stationName + (isShowTip?"(BOM补)":"") +
        "\n站点编号:"+sttNo + " 闸机编号:"+echNo +"\n"+ sdf.format(time) +
        "\n卡类型:" + cardType).show();
    // Needs vibrator to be non-null, which holds only after startBlueTooth has run at least once.
    if (vibrator.hasVibrator()) {
      // 100L, 400L, 100L, 400L：等待 100毫秒，振动 400毫秒，再等待 100毫秒，再振动 400毫秒，不重复。
      vibrator.vibrate(new long[] { 100, 400, 100, 400 }, -1); // 震动
    }
  }

  public void startBlueTooth(final QrCodeConfig qrCodeConfig) {
    vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    if (initialized) {
      return;
    }
    // An empty config, folder name or root dir sends PARAMETER_ERROR to the message listener and
    // stops before any binding.
    if (!isParamsValid(qrCodeConfig)) {
      notifyResult(ErrorCode.PARAMETER_ERROR.getCode(), ErrorCode.PARAMETER_ERROR.getMessage());
      return;
    }
    if(vibrator == null) vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      // Without the storage permission the call only requests it; starting needs a later call to
      // startBlueTooth once the permission is granted.
      ActivityCompat.requestPermissions(activity, new String[]{
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
      }, 0);
    } else {
      initialized = false;
      // 设置最大屏幕亮度
      setScreenBrightness(true);
      // BLE advertising needs API 21 (LOLLIPOP) or later; older devices get the same failure
      // message as check code 1.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // A static flag on the service; if it is already running, the helper reuses its binder and
        // only repeats the device check.
        if (!BlueToothService.serviceRunning) {
          Intent intent = new Intent(activity, BlueToothService.class);
          // Extras are read from the config under the keys the service expects, whatever the
          // getter names suggest.
          intent.putExtra("isRefreshFromServer", qrCodeConfig.isDebugEnabled());
          intent.putExtra("city", qrCodeConfig.getFolderName());
          intent.putExtra("qrcode_path", qrCodeConfig.getQrCodeDir());
          intent.putExtra("user_mobile", qrCodeConfig.getRootDir());
          intent.putExtra("pay_type",qrCodeConfig.getRetryCount());
          // BIND_AUTO_CREATE creates the service if needed; onServiceConnected then runs the
          // device check.
          activity.bindService(intent, serviceConnection, activity.BIND_AUTO_CREATE);
        } else {
          // If the service runs but this helper never bound to it, binder is null and nothing
          // happens.
          if (binder != null) {
            binder.checkDeviceSupport();
          }
        }
      } else {
        notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(),
            "Android5.0以下版本无法体验乘车功能\n请您升级系统版本后再试。");
      }
    }
  }

  @Override
  public void onQrCodeInfo(MetroQrParams qrParams) {
    MetroQrCodeInfo metroQrCodeInfo = null;
    if (ObjectUtils.isNotEmpty(qrParams)) {
      metroQrCodeInfo = new MetroQrCodeInfo();
      // The service receives these values as given, with "0" appended to the mobile field to form
      // the address.
      metroQrCodeInfo.setBluetoothAddress(qrParams.mobile + "0");
      metroQrCodeInfo.setCardMac(qrParams.channelMac);
      metroQrCodeInfo.setProcessDataMac(qrParams.dataMac);
      metroQrCodeInfo.setCardType(qrParams.cardType);
      metroQrCodeInfo.setCertCode(qrParams.accountCertCode);
      // Integer.parseInt throws NumberFormatException if refreshInterval is null or not a whole
      // number.
      metroQrCodeInfo.setQrInterval(Integer.parseInt(qrParams.refreshInterval));
      metroQrCodeInfo.setFactor(qrParams.factor);
      metroQrCodeInfo.setLocation("ffff");
      metroQrCodeInfo.setOperatorOS((byte) 0);
      metroQrCodeInfo.setProcessKey(qrParams.processKey);
      metroQrCodeInfo.setUserToken(qrParams.accountToken);
    }
    this.isGenerating = false;
    // Null params still reach the binder as a null info object; before the service connects the
    // info is dropped.
    if (this.binder != null) {
      this.binder.onQrCodeInfo(metroQrCodeInfo);
    }
  }

  @Override
  public void onParamsReady(QrCodeConfig qrParams) {
    // Incoming config takes the same path as a direct start, including the validation and the
    // permission check.
    this.startBlueTooth(qrParams);

  }

  @Override
  public void onShowQrCodeFailed() {
    logCall("createQrCodeError");
    // Failure is both shown to the user and reported to the host through the message listener.
    new AlertDialog.Builder(activity).setMessage("二维码生成失败").show();
    notifyResult(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "二维码生成失败");
  }

  @Override
  public void onQrCodeRequest(int timeOut, boolean showQrcodeAndRefresh) {
    // Unlike the other listeners, mapListener is called without a null check, so it must be
    // non-null when the service asks for a QR code.
    this.mapListener.onResult(null);
  }

  @Override
  public void onLoadingHide() {
    logCall("onGetQrCodeLoaingDismiss");
  }

  @Override
  public void onLoadingShow() {
    logCall("onGetQrCodeLoaingDismiss");
  }

  @Override
  public void onPhoneTimeError() {
    logCall("phoneTimeValidateError");
    new AlertDialog.Builder(activity).setMessage("您的手机时间好像不太对哦，请校准手机时间后再试")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The button opens the system date settings so the user can correct the phone time.
            activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
          }
        })
        .show();
  }

  @Override
  public void onShowQrCode(byte[] qrcode, int i) {
    logCare("showQrCode",i+"");
    // decodeByteArray returns null for bytes it cannot decode, and that null is passed on to the
    // bitmap listener.
    Bitmap bitmap = BitmapFactory.decodeByteArray(qrcode, 0, qrcode.length);
    showBitmap(bitmap);
  }
}
