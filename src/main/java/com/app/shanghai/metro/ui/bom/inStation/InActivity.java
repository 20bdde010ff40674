/*
 * Lets the rider record a cloud BOM station entry: pick a station in a SelectDialog, optionally
 * pick an entry time, then commit. The dialog is built only when InPresenter delivers lines to
 * showLines, and stations for a line are fetched on demand and come back through showStations.
 * Commit sends a CloudBomInfoReq whose station code is the label's tag and whose QR string is
 * BlueToothService.getCardType(). A successful response reaches onCloudBomInfo, which turns the
 * returned hex QR data into a ticket record, stores it only if storage permission is already held,
 * and closes the screen.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import android.Manifest;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.bean.MLine;
import com.app.shanghai.metro.ui.bom.bean.MStation;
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

import javax.inject.Inject;

/**
 * 云BOM进站
 */
public class InActivity extends BaseActivity implements InContract.View2 {
    /**
     * Passed as the last argument of buildTicketRecord in onCloudBomInfo.
     */
    public static String SYSTEM_CODE = "systemsubw";    //系统编号
    public static String QR_FILE_NAME = "metro_qr.metro";
    public static String STATUS_FILE_NAME = "status.metro";          //后台服务进出状态文件名称

    @BindView(R.id.tv_inStation)
    TextView tvInStation;
    @BindView(R.id.tv_inTime)
    TextView tvInTime;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Inject
    InPresenter presenter;

    Dialog datePickDialog;
    SelectDialog selectDialog;
    /**
     * Entry time in yyyyMMddHHmmss form; stays null until a date is picked, and commit then uses
     * the current time instead.
     */
    String inTime;

    @Override
    public BasePresenter setPresenter() {
        return attachPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_cloudbom_in;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitBomIn(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.cloudbom));
    }

    /**
     * Needs the injected presenter, so initInjector must have run first or attachView throws
     * NullPointerException.
     */
    public InContract.Presenter attachPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("cloudBomInStation");         //onPageEnd在onPause中调用
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("cloudBomInStation");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        // The dialog reports "yyyy-MM-dd HH:mm:ss"; an empty result keeps any earlier choice.
        datePickDialog = new DatePickDialog(this, "", dateStr -> {
            if(!TextUtils.isEmpty(dateStr)) {
                // The compact form goes into the request, while the next line builds the display
                // label from the same input.
                inTime = DateUtil2.reformatDate(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                String txt = DateUtil2.reformatDate(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm 进站");
                tvInTime.setText(txt);

            }
        });

        // selectDialog is null until showLines runs, so taps before the lines arrive do nothing.
        tvInStation.setOnClickListener(v -> {
            if(selectDialog != null) selectDialog.show();
        });
        tvInTime.setOnClickListener(v -> datePickDialog.show());
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A station counts as chosen only if the label is neither the placeholder text nor
                // blank.
                if(!tvInStation.getText().toString().trim().equals(getString(R.string.please_choose)) && !TextUtils.isEmpty(tvInStation.getText().toString().trim())) {

                    // Without a card type the commit returns with no message and no request.
                    if(TextUtils.isEmpty(BlueToothService.getCardType())||BlueToothService.getCardType().length() == 0){
                        return;
                    }
                    CloudBomInfoReq req = new CloudBomInfoReq();
                    // The tag holds the station number set in showLines, so the code is sent
                    // rather than the displayed name.
                    req.stationCode = tvInStation.getTag().toString();
                    req.qrcodeStr = BlueToothService.getCardType();
                    req.updateTime = TextUtils.isEmpty(inTime) ? DateUtil2.formatCurrentTime("yyyyMMddHHmmss") : inTime;
                    req.updateType = "2";

                    Log.e("InActivity", "stationCode: " + req.stationCode);
                    Log.e("InActivity", "qrcodeStr: " + req.qrcodeStr);
                    Log.e("InActivity", "updateTime: " + req.updateTime);
                    Log.e("InActivity", "updateType: " + req.updateType);

                    InActivity.this.presenter.requestCloudBomInfo(req);
                } else {
                    new MessageDialog(InActivity.this, getString(R.string.in_station_have_to_choose1)
                            , getString(R.string.in_station_have_to_choose2)
                            , false, null).show();
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadLines();
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void showLines(List<? extends MLine> lines) {
        // A null pick reloads the line list; a non-null pick writes the name to the label and the
        // station number to the tag.
        selectDialog = new SelectDialog(this, lines, (MStation station) -> {
            if(station != null){
                tvInStation.setText(station.toString());
                tvInStation.setTag(station.getStation().stNo);
            } else {
                presenter.loadLines();
            }
        }){
            @Override
            public void onLineWithoutStations(String lineNo){
                presenter.loadStations(lineNo);
            }
        };
    }

    @Override
    public void showStations(String lineNo, ArrayList<Station> stationList) {
        // Only reached after a loadStations call started from the dialog, so selectDialog is
        // already set.
        selectDialog.setStationsForLine(lineNo, stationList);
    }



    @Override
    public void showErrorDialog(String errMsg) {
        new MessageDialog(
                this,
                getString(R.string.screenshot_dialog_title),
                errMsg,
                false,
                null).show();
    }

    @Override
    public void onCloudBomInfo(CloudBomInfoRes res) {
        String mobile = AppUserInfoUitl.getInstance().getMobile();
        // Without a mobile number the response is only logged; no record is made and the screen
        // stays open.
        if(TextUtils.isEmpty(mobile)){
            LogUtil.e("InActivity", "手机号异常，为空，云BOM补票要出站失败");
        } else {
            MD5Util.encrypt(mobile);
            try {
                // Null, empty and the literal text "null" all count as missing QR data.
                if(res.qrcodeData == null || res.qrcodeData.equals("") || res.qrcodeData.equals("null")) {
                    this.showMsg(getString(R.string.get_qr_failed));
                    LogUtil.e("InActivity", "要出站补票失败,数据为空");
                    BuriedPointUtil.getInstance().CloudBomeOutStation("fail", BuriedPointUtil.ErrorCode.Error30019.getErrorCode());
                } else {
                    LogUtil.e("InActivity", "要出站补票数据:" + res.qrcodeData);
                    // Status 1 marks an entry record, matching the saveTravelRecord call below.
                    HashMap qrMap = BlueToothService.buildTicketRecord(InActivity.this, MetroQrUtils.hexStringToByte(res.qrcodeData)
                            ,1, AppUserInfoUitl.getInstance().getMobile(),AppUserInfoUitl.getInstance().getUserInfo().metropayType,SYSTEM_CODE);
                    // The permission is only checked, never requested; without it no record is
                    // saved or uploaded, yet the success message still shows and the screen
                    // closes.
                    RxPermissions rxPermissions = new RxPermissions(this);
                    if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        presenter.saveTravelRecord(this, qrMap, 1);
                        IntentNavigator.uploadTravelFlows(InActivity.this);
                    }
                    this.showMsg(getString(R.string.in_pre_qrcode_suc));
                    TimeCountBomUtil.outTime();
                    BuriedPointUtil.getInstance().CloudBomeOutStation("success",  res.qrcodeData);
                    // Closing happens only on the success path; failures keep the screen open for
                    // another try.
                    finish();
                }

            }catch (Exception e1){
                // Any exception from hex conversion, record building or saving lands here and is
                // reported as a failed QR fetch.
                this.showMsg(getString(R.string.get_qr_failed));
                LogUtil.e("InActivity", "要出站补票异常" + e1.getMessage());
                BuriedPointUtil.getInstance().CloudBomeOutStation("fail", BuriedPointUtil.ErrorCode.Error30019.getErrorCode());
            }
        }
    }
}
