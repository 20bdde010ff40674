/*
 * Lets the user choose a site and ask the BRTReplacementTicket library for a replacement ticket
 * from the exit side. initView builds the ticket with a listener that stores the current code
 * status and turns the library's station data into LineGroup lists, and the site dialog is created
 * from those lists once the stream completes. Choosing a site stores it and shows its name. The
 * replacement button checks the status and the selection, then calls replacementTicket with this
 * activity as the callback. A success fills a TravelRecordModel, which is saved and passed to
 * IntentNavigator after a storage permission request, and the screen then closes.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.ui.bomXiaMen.model.LineGroup;
import com.app.shanghai.metro.ui.bomXiaMen.model.StationOption;
import com.app.shanghai.metro.ui.bomXiaMen.widget.SelectXiaMenDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.library.util.DateUtil2;
import com.quavevo.xmbrtlib.BRTReplacementTicket;
import com.quavevo.xmbrtlib.bean.SiteInfoBean;
import com.quavevo.xmbrtlib.bean.StationInfoBean;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.listener.OnCurrentStatusListener;
import com.quavevo.xmbrtlib.listener.OnReplacementTicketListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BomOutXiaMenActivity extends BaseActivity implements SelectXiaMenDialog.StationChoiceListener, OnReplacementTicketListener {
    /**
     * Filled by the view binding; it opens the site dialog and shows the name of the chosen site.
     */
    @BindView(R.id.tvOutStation)
    TextView tvOutStation;
    /**
     * Null until initView's site stream completes, so an earlier tap on the station field is
     * ignored.
     */
    private SelectXiaMenDialog siteDialog;
    /**
     * Holds the lines in the library's order and is passed to the dialog once it is complete.
     */
    private List<LineGroup> lineList;
    /**
     * Null until a site is chosen, and while it is null the replacement request is refused.
     */
    private SiteInfoBean selectedSite;
    /**
     * 0 until the library first reports a status, and afterwards 1 or 2.
     */
    private int currentCodeStatus;
    /**
     * Built in initView; onClick uses it, so the button depends on initView having run.
     */
    private BRTReplacementTicket ticket;

    @OnClick({R.id.tvOutStation, R.id.btReplacement})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOutStation:
                if (siteDialog != null) {
                    siteDialog.show();
                }
                break;
            case R.id.btReplacement:
                // Status 2 blocks the request here, while the entry screen blocks on 1; the
                // default 0 and status 1 let the request go ahead.
                if (currentCodeStatus == 2) {
                    showMsg("当前二维码正常请正常出站");
                    return;
                }
                if (selectedSite == null) {
                    showMsg("请选择站点");
                    return;
                }
                // The outcome comes back through onReplacementSuccess or onReplacementFailed on
                // this activity.
                ticket.replacementTicket(selectedSite, this);
                break;
        }
    }

    @Override
    public void onStationSelected(SiteInfoBean site) {
        selectedSite = site;
        // The stored site object is what replacementTicket receives later.
        tvOutStation.setText(selectedSite.getSiteName());

    }

    @Override
    public void onReplacementFailed(int code, String msg) {
        // The failure code is ignored and the screen stays open for another attempt.
        showMsg(msg);
    }

    @Override
    public void onReplacementSuccess(String stationName, String stationNo, String ticketNum, int stationStatus, int time, TransactionBean transactionBean) {
        final TravelRecordModel travelRecordModel = new TravelRecordModel();
        travelRecordModel.setMobile(AppUserInfoUitl.getInstance().getMobile());
        // The int time is stored as its decimal string, e.g. 1700 becomes "1700".
        travelRecordModel.setSerialNo(time + "");
        // The library's status picks the side: 1 writes the entry fields and 2 the exit fields.
        // Any other value writes neither, leaving only the mobile number and the serial number.
        switch (stationStatus) {
            case 1:

                // Status 1 fills the entry fields even on this exit screen, since the library's
                // status, not the screen, decides the side.
                travelRecordModel.setInStationName(stationName + "(手机自助补票) " + ticketNum);
                travelRecordModel.setInStationNameTemp(stationName);
                travelRecordModel.setInNumber(ticketNum);
                travelRecordModel.setInTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                travelRecordModel.setMark("01000000");
                break;
            case 2:
                // Display name is the station name, the self-service label, then the ticket
                // number; the raw name and number are also kept in their own fields.
                travelRecordModel.setOutStationName(stationName + "(手机自助补票) " + ticketNum);
                travelRecordModel.setOutStationNameTemp(stationName);
                travelRecordModel.setOutNumber(ticketNum);
                // The exit time is the device's current time when success is reported.
                travelRecordModel.setOutTime(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                travelRecordModel.setMark("10000000");
                break;
        }
        // The record is written and the metro service started only if storage write permission is
        // granted; the user is asked when it is not yet held. The success message appears either way.
        RxPermissions rxPremissions = new RxPermissions(this);
        rxPremissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    TravelRecordDao.insertXiamenRecord(BomOutXiaMenActivity.this, travelRecordModel);
                    IntentNavigator.uploadTravelFlows(BomOutXiaMenActivity.this);
                }
                showMsg("补票成功");
                // Runs inside the permission callback, so the screen stays open until the
                // permission result arrives.
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        // The binding requires tvOutStation and btReplacement in this layout.
        return R.layout.activity_bom_out;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.bom_buy_ticket));
    }

    @Override
    public BasePresenter setPresenter() {
        // There is no presenter; the activity and its listeners hold all the logic.
        return null;
    }

    @Override
    public void initView() {
        // Must exist before the stream starts, because onNext appends to it.
        lineList = new ArrayList<>();
        ticket = BRTReplacementTicket.with().setOnCurrentCodeStatusListener(new OnCurrentStatusListener() {
            @Override
            public void onCurrentCodeStatus(int i) {
                // Values other than 1 and 2 keep the previous status.
                switch (i) {
                    case 1:
                        currentCodeStatus = 1;
                        break;
                    case 2:
                        currentCodeStatus = 2;
                        break;
                }
            }

            @Override
            public void onEffectiveSiteInfo(List<StationInfoBean> stationInfoBeans) {
                // With a null list no dialog is ever built; an empty list still completes and
                // gives a dialog with no lines.
                if (stationInfoBeans != null) {

                    Observable.fromIterable(stationInfoBeans)
                            .map(new Function<StationInfoBean, LineGroup>() {
                                @Override
                                public LineGroup apply(StationInfoBean stationInfoBean) throws Exception {
                                    StationOption stationOption;
                                    // Each site is reduced to its id and name, keeping the
                                    // library's order.
                                    List<SiteInfoBean> siteInfoBeans = stationInfoBean.getSiteInfo();
                                    List<StationOption> stationOptions = new ArrayList<>();
                                    for (SiteInfoBean siteInfoBean : siteInfoBeans) {
                                        stationOption = new StationOption(siteInfoBean.getSiteId(), siteInfoBean.getSiteName());
                                        stationOptions.add(stationOption);
                                    }
                                    return new LineGroup(stationInfoBean.getLineId(), stationInfoBean.getLineName(), stationOptions);


                                }
                            })
                            .compose(applySchedulersObserval())
                            .subscribe(new Observer<LineGroup>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(LineGroup lineGroup) {
                                    addLine(lineGroup);

                                }

                                private void addLine(LineGroup lineGroup) {

                                    lineList.add(lineGroup);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                    // Created only after the stream has delivered every line; the
                                    // chosen site comes back to this activity through
                                    // onStationSelected.
                                    siteDialog = new SelectXiaMenDialog(BomOutXiaMenActivity.this, lineList);
                                    siteDialog.setmOnStationChoiceListener(BomOutXiaMenActivity.this);

                                }
                            });

                }
            }
        }).build();
    }

    @Override
    public void initData() {

    }


}
