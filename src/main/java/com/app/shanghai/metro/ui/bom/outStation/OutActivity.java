/*
 * Records a cloud exit-station fare adjustment: the user picks an exit station from a two-wheel
 * line and station dialog, optionally picks an exit time, then submits a request whose qrcodeStr
 * comes from BlueToothService.getCardType(). The injected presenter loads lines in initData, and
 * these reach showLines, which builds the SelectDialog. When a line has no stations yet, the
 * dialog's hook asks the presenter for them, and they return through showStations into the dialog.
 * A response with usable qrcode data is turned into a ticket record, saved and uploaded when
 * storage permission is already held, and the screen then closes.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import android.Manifest;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.bean.MLine;
import com.app.shanghai.metro.ui.bom.inStation.InContract;
import com.app.shanghai.metro.ui.bom.widget.SelectDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MD5Util;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.TimeCountBomUtil;
import com.app.shanghai.metro.widget.DatePickDialog;
import com.app.shanghai.metro.widget.MessageDialog;
import com.zenvono.library.service.BlueToothService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutActivity extends BaseActivity implements InContract.View2 {

    /**
     * Filled by OutActivity_MembersInjector; createPresenter dereferences it, so injection through
     * initInjector has to happen before setPresenter runs.
     */
    OutPresenter presenter;
    @BindView(R.id.tv_inStation)
    TextView tvInStation;
    @BindView(R.id.tv_inTime)
    TextView tvInTime;
    @BindView(R.id.tv_outStation)
    TextView tvOutStation;
    @BindView(R.id.tv_outTime)
    TextView tvOutTime;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Stays null until showLines builds it. The exit-station click ignores taps until then, but
     * showStations assumes it already exists.
     */
    SelectDialog selectDialog;
    Dialog datePickDialog;
    /**
     * Picked exit time in the compact digits-only form "yyyyMMddHHmmss". It stays null until a
     * time is picked, and the commit handler then falls back to the current time.
     */
    String outTime;

    /**
     * File names and system name passed to the ticket record builder; the system name is sent in
     * onCloudBomInfo.
     */
    public static String systemSubwName = "systemsubw";
    public static String qrFileName = "metro_qr.metro";
    public static String statusFileName = "status.metro";

    @Override
    public int getContentLayout() {
        return R.layout.activity_out;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitBomOut(this);
    }

    @Override
    public BasePresenter setPresenter() {
        return createPresenter();
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.text_input_cloud_outSite));
    }


    public InContract.Presenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("cloudBomOutStation");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("cloudBomOutStation");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        // The picker returns a "yyyy-MM-dd HH:mm:ss" string, which is reformatted twice: once into
        // the compact request form and once into the minute-precision label. An empty result
        // leaves both the previous outTime and the label untouched.
        datePickDialog = new DatePickDialog(this, "", s -> {
            if (!TextUtils.isEmpty(s)) {
                outTime = DateUtil2.reformatDate(s, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                tvOutTime.setText(DateUtil2.reformatDate(s, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm 出站"));
            }
        });
        tvOutStation.setOnClickListener(view -> {
            if (selectDialog != null) selectDialog.show();
        });
        tvOutTime.setOnClickListener(view -> {
            datePickDialog.show();
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission is blocked with a tip dialog while the label is blank or still shows
                // the select-station placeholder. This ensures the station tag read below was set
                // by the selection callback in showLines.
                if (tvOutStation.getText().toString().trim().equals(getString(R.string.text_select_station)) || TextUtils.isEmpty(tvOutStation.getText().toString().trim())) {
                    //自定义对话框
                    MessageDialog messageDialog = new MessageDialog(OutActivity.this, getString(R.string.text_tip),
                            getString(R.string.text_please_select_out_station), false, null);
                    messageDialog.show();
                } else {
                    // When the card-type string is empty, the click does nothing further: no
                    // request and no message.
                    if (!TextUtils.isEmpty(BlueToothService.getCardType()) && BlueToothService.getCardType().length() != 0) {

                        CloudBomInfoReq cloudBomReq = new CloudBomInfoReq();
                        // The tag holds the stNo stored when a station was chosen in the
                        // SelectDialog callback.
                        cloudBomReq.stationCode = tvOutStation.getTag().toString();
                        cloudBomReq.qrcodeStr = BlueToothService.getCardType();
                        // The request carries the picked outTime, or the current time when none was picked.
                        cloudBomReq.updateTime = TextUtils.isEmpty(outTime) ? DateUtil2.formatCurrentTime("yyyyMMddHHmmss") : outTime;
                        cloudBomReq.updateType = "1";

                        Log.e("OutActivity", "stationCode: " + cloudBomReq.stationCode);
                        Log.e("OutActivity", "qrcodeStr: " + cloudBomReq.qrcodeStr);
                        Log.e("OutActivity", "updateTime: " + cloudBomReq.updateTime);
                        Log.e("OutActivity", "updateType: " + cloudBomReq.updateType);

                        presenter.requestCloudBomInfo(cloudBomReq);

                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadLines();

    }

    @Override
    public void onError(String err) {
        showToast(err);
    }

    @Override
    public void showLines(List<? extends MLine> lines) {

        // A new dialog replaces any earlier one on every call. The anonymous subclass routes the
        // missing-stations hook to presenter.loadStations, whose result comes back through
        // showStations and setStationsForLine.
        selectDialog = new SelectDialog(OutActivity.this, lines, station -> {
            // 车站数据未加载完成时没有选中项
            if (station == null) {
                return;
            }
            // The label shows station.toString(), while the tag keeps the station number that the
            // commit handler sends as stationCode.
            tvOutStation.setText(station.toString());
            tvOutStation.setTag(station.getStation().stNo);
        }) {
            @Override
            public void onLineWithoutStations(String lineNo) {
                presenter.loadStations(lineNo);
            }
        };

    }

    /**
     * Handles the fare adjustment response, and does so only when a mobile number is stored;
     * otherwise it just logs. Data counts as present unless it is null, empty or the literal text
     * "null". Empty data and any exception during decoding, record building or saving both show
     * the failure message and report the same error code.
     */
    @Override
    public void onCloudBomInfo(CloudBomInfoRes response) {

        //获取用户手机号码
        String phoneNum = AppUserInfoUitl.getInstance().getMobile();
        if (TextUtils.isEmpty(phoneNum)) {
            LogUtil.e("OutActivity", "手机号异常，为空，云BOM补票要进站失败");
        }else{
            MD5Util.encrypt(phoneNum);
            try {
                if (response.qrcodeData != null && !response.qrcodeData.equals("") && !response.qrcodeData.equals("null")) {

                    LogUtil.e("OutActivity", "要进站补票数据:"+response.qrcodeData);

                    // The hex string is converted to bytes and combined with the mobile number and
                    // the user's metropayType. A null user info throws here and is caught below as
                    // a failure.
                    HashMap map = BlueToothService.buildTicketRecord(OutActivity.this, MetroQrUtils.hexStringToByte(response.qrcodeData), 2, AppUserInfoUitl.getInstance().getMobile(), AppUserInfoUitl.getInstance().getUserInfo().metropayType, systemSubwName);

                    RxPermissions rxPermission = new RxPermissions(OutActivity.this);
                    // Permission is only checked, never requested. Without it, no record is saved
                    // or uploaded, yet the success message, the analytics event and finish still
                    // follow.
                    boolean granted = rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (granted) {
                        presenter.saveTravelRecord(OutActivity.this,map,2);//记录
                        com.app.shanghai.metro.IntentNavigator.uploadTravelFlows(OutActivity.this);
                    }

                    showMsg(getString(R.string.text_input_success));
                    BuriedPointUtil.getInstance().cloudBomInStation("success", response.qrcodeData);
                    TimeCountBomUtil.inTime();
                    // The screen closes only on the success path; both failure paths leave it open
                    // so the user can submit again.
                    finish();
                }
                else {
                    //数据为空，进站补票失败
                    showMsg(getString(R.string.text_input_fail));
                    LogUtil.e("OutActivity", "要进站补票失败,数据为空");
                    BuriedPointUtil.getInstance().cloudBomInStation("fail", BuriedPointUtil.ErrorCode.Error30020.getErrorCode());
                }
            }catch (Exception e){
                showMsg(getString(R.string.text_input_fail));
                LogUtil.e("OutActivity", "要进站补票异常"+e.getMessage());
                BuriedPointUtil.getInstance().cloudBomInStation("fail", BuriedPointUtil.ErrorCode.Error30020.getErrorCode());
            }
        }
    }

    @Override
    public void showStations(String lineNo, ArrayList<Station> stations) {
        // Assumes showLines has already created selectDialog; the stations are stored on the
        // matching line inside the dialog.
        selectDialog.setStationsForLine(lineNo, stations);
    }

    @Override
    public void showErrorDialog(String message) {
        //自定义对话框
        MessageDialog messageDialog = new MessageDialog(OutActivity.this, getString(R.string.text_dialog_title), message, false, null);
        messageDialog.show();
    }

}
