/*
 * Screen for cloud BOM fare supplements. It loads an instruction web page, and each of its two
 * buttons opens a confirmation dialog. Confirming on the in button reads the latest stored entry
 * record and the gate entry time inside the Bluetooth QR data. Within 900 seconds of entry it
 * sends a request through BomPresenter; otherwise it opens OutActivity. The presenter answers
 * through showCloudBomInfo, which turns the returned QR hex into a saved trip record and closes
 * the screen. Timing events from EventBus enable, disable and relabel both buttons.
 */
package com.app.shanghai.metro.ui.bom;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.input.TravelFlowUploadModel;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.ui.bluetooth.MetroQrCodeOperator;
import com.app.shanghai.metro.ui.bom.inStation.InActivity;
import com.app.shanghai.metro.ui.bom.outStation.OutActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MD5Util;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.TimeCountBomUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.zenvono.library.service.BlueToothService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * bom进出站
 */
public class BomActivity extends BaseActivity implements BomContract.View2 {

    /**
     * Passed as the last argument to BlueToothService.buildTicketRecord when the returned QR data
     * becomes a trip record.
     */
    public static String systemSubwName = "systemsubw";
    public static String metroQrFileName = "metro_qr.metro";
    public static String statusFileName = "status.metro";

    @BindView(604963074)
    WebView webBom;

    @BindView(604963075)
    TextView vIn;

    @BindView(604963076)
    TextView vOut;

    /**
     * Assigned by BomActivity_MembersInjector, and it must already be set when createPresenter
     * runs, or attachView throws NullPointerException.
     */
    BomPresenter presenter;

    private String bomUrl = "http://www.anijue.com/p/q/jac7ci9b/pages/home/indexxubcwe5ona.html";

    private View footerView;

    @Override
    public BasePresenter setPresenter() {
        return createPresenter();
    }

    @Override
    public int getContentLayout() {
        return 604241967;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitBom(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(604569753));
    }

    public BomContract.Presenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that the visit is
        // counted as a pair.
        MobclickAgent.onPageStart("cloudBomInstructions");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("cloudBomInstructions");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {

        // These static flags in TimeCountBomUtil outlive the activity, so a reopened screen starts
        // with a button disabled while its flag is false.
        if (!TimeCountBomUtil.inComplete) {
            vIn.setEnabled(false);
        }
        if (!TimeCountBomUtil.outComplete) {
            vOut.setEnabled(false);
            vOut.setTextColor(Color.WHITE);
        }

        vIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessageDialog(BomActivity.this, getString(604569874), "", true,
                        new MessageDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick(){
                                // With no stored entry record, confirming skips every check below
                                // and opens OutActivity.
                                TravelFlowUploadModel t = TravelRecordDao.getLatestEntryFlow(BomActivity.this);
                                if (t != null) {
                                    try {
                                        // copyOfRange's end index is exclusive, so indices 33 to
                                        // 36 give four bytes, which hold the gate entry time. An
                                        // all-zero value means there is no entry time, and the
                                        // user goes to OutActivity.
                                        if (!MetroQrUtils.bytesToHexString(Arrays.copyOfRange(BlueToothService.getQrData(), 33, 37)).equals("00000000")) {
                                            //获取闸机的进站时间(秒)，减去8小时时差
                                            int enterTime = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(BlueToothService.getQrData(), 33, 37)), MetroQrCodeOperator.radix) - 28800;
                                            //获取当前时间
                                            Date date = new Date();
                                            LogUtil.e("当前时间:"+ date.getTime());
                                            LogUtil.e("当前闸机的进站时间:"+ Long.valueOf(enterTime) * 1000l);
                                            // Worked example: entry at 1,000,000 s and now at
                                            // 1,000,600,000 ms give 600,000 ms, which is 600 s,
                                            // below 900, so a cloud request is sent.
                                            long timecha = date.getTime() - Long.valueOf(enterTime) * 1000l;

                                            if (timecha / 1000 < 900) {//进站不足900秒
                                                if (BlueToothService.getQrData() != null && BlueToothService.getQrData().length != 0) {
                                                    CloudBomInfoReq info = new CloudBomInfoReq();
                                                    //获取站点编号
                                                    if (t.getGateNumber().length() > 4) {
                                                        info.stationCode = t.getGateNumber().substring(0, 4);
                                                    } else {
                                                        info.stationCode = t.getGateNumber();
                                                    }
                                                    // The request carries the card type from
                                                    // BlueToothService as its qrcodeStr, the current
                                                    // time as yyyyMMddHHmmss, and update type "1".
                                                    info.qrcodeStr = BlueToothService.getCardType();
                                                    info.updateTime = DateUtil2.formatCurrentTime("yyyyMMddHHmmss");
                                                    info.updateType = "1";
                                                    presenter.requestCloudBomInfo(info);
                                                }
                                            } else {
                                                invoke(BomActivity.this, OutActivity.class);
                                            }
                                        } else {
                                            invoke(BomActivity.this, OutActivity.class);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    invoke(BomActivity.this, OutActivity.class);
                                }
                            }
                        }, 604242120).showDialog()
                        .setSureValue(BomActivity.this.getString(604569649))
                        .setCancelValue(BomActivity.this.getString(604570756))
                        .setCancelColor().setSureColor()
                        .setMsgValue("<font color='#FF0000'>" + BomActivity.this.getString(604569623)
                                + "</font>");

            }
        });

        vOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessageDialog(BomActivity.this, getString(604569874), "", true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        invoke(BomActivity.this, InActivity.class);
                    }
                }, 604242120).showDialog()
                        .setSureValue(BomActivity.this.getString(604569649))
                        .setCancelValue(BomActivity.this.getString(604570756))
                        .setCancelColor().setSureColor()
                        .setMsgValue("<font color='#FF0000'>" + BomActivity.this.getString(604569623)
                                + "</font>");
            }
        });

        // The footer is inflated without a parent, so it has no layout params until something adds
        // it to a view.
        footerView = LayoutInflater.from(this).inflate(604242337, null);

        View.OnClickListener footerClick = view -> {};
        footerView.findViewById(604964262).setOnClickListener(footerClick);
    }

    @Override
    public void initData() {
        // An informational dialog with no listener appears every time the data is initialised,
        // before the web page starts loading.
        new MessageDialog(this,
                getString(604569874),
                "", false, null).showDialog()
                .setSureValue(getString(604570172))
                .setMsgValue(getString(604569677))
                .setTipsValue("<font color='#FF0000'>" + getString(604569623) + "</font>");

        webBom.loadUrl(bomUrl);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * Runs on the main thread. A count of 1 drives the in button and any other count drives the
     * out button. A flags value of 1 enables the button with its plain label; otherwise it is
     * disabled with the timestamp added, e.g. 30 gives "label(30s)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudBomSucess(EventModels.TimingInfo events) {
        if (events.count == 1) {
            if (events.flags == 1) {
                vIn.setEnabled(true);
                vIn.setText(getString(604569785));
            } else {
                vIn.setEnabled(false);
                vIn.setText(getString(604569785)+ "(" + events.timestamp + "s)");

            }
        } else {
            if (events.flags == 1) {
                vOut.setEnabled(true);
                vOut.setText(getString(604569786));
                vOut.setTextColor(getResources().getColor(604897388));
            } else {
                vOut.setEnabled(false);
                vOut.setText(getString(604569786) + "(" + events.timestamp + "s)");
                vOut.setTextColor(getResources().getColor(604897327));
            }
        }
    }

    @Override
    public void showCloudBomInfo(CloudBomInfoRes data) {
        // An empty mobile number only logs and returns, so the user sees no message and no record
        // is saved.
        String mobile = AppUserInfoUitl.getInstance().getMobile();
        if (TextUtils.isEmpty(mobile)) {
            LogUtil.e("BomActivity", "手机号异常，为空，云BOM补票进站失败");
            return;
        } else {
            mobile = MD5Util.encrypt(mobile);
        }

        try {
            // A null or empty value, or the literal text "null", counts as failure: the user sees
            // a message, a log is written, and analytics records error 30019.
            if (data.qrcodeData == null || data.qrcodeData.equals("") || data.qrcodeData.equals("null")) {
                showMsg(getString(604569664));
                LogUtil.e("BomActivity", "进站补票失败,数据为空");
                BuriedPointUtil.getInstance().CloudBomeOutStation("fail", BuriedPointUtil.ErrorCode.Error30019.getErrorCode());
                return;
            }

            LogUtil.e("BomActivity", "BomActivity进站补票数据:" + data.qrcodeData);
            // The returned hex becomes bytes and is built into a record map with type 2, the
            // user's mobile number and their pay type.
            HashMap<String, String> entryDictionary = BlueToothService.buildTicketRecord(BomActivity.this, MetroQrUtils.hexStringToByte(data.qrcodeData), 2, AppUserInfoUitl.getInstance().getMobile(), AppUserInfoUitl.getInstance().getUserInfo().metropayType, systemSubwName);
            RxPermissions rxPermissions = new RxPermissions(this);
            // isGranted only checks the permission and never asks for it. Without the permission
            // nothing is saved or uploaded, but the success message, timing and finish below still
            // run.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                presenter.saveTravelRecord(BomActivity.this, entryDictionary, 2);
                IntentNavigator.uploadTravelFlows(this);
            }

            BuriedPointUtil.getInstance().CloudBomeOutStation("success", data.qrcodeData);

            showMsg(getString(604570712));
            // Starts the entry-side timing before the screen closes.
            TimeCountBomUtil.inTime();

            finish();
        } catch (Exception e) {
            // A failure while building or saving the record is reported the same way as empty QR
            // data.
            showMsg(getString(604569664));
            BuriedPointUtil.getInstance().CloudBomeOutStation("fail", BuriedPointUtil.ErrorCode.Error30019.getErrorCode());
            LogUtil.e("BomActivity", "BomActivity进站补票异常" + e.getMessage());
        }

    }

    @Override
    public void showErrorDialog(String errMsg) {
        // The presenter uses this when the server returns error code 0099.
        new MessageDialog(BomActivity.this, getString(604569874), errMsg,
                false, null).show();
    }
}
