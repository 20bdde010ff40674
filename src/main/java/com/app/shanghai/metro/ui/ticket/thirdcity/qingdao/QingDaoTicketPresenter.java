/*
 * Drives the QingDao ticket screen. attachView keeps a QingDao-typed view next to the base one,
 * requestQrCode and bindBlueTooth call the repository, and their observers turn each reply into a
 * view callback or a message. Calls need attachView first, since the observers are built with
 * qingDaoView and report to it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.input.QDBlueToothRsp;
import com.app.shanghai.metro.output.QDQrCodeRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.bean.BindSuccess;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.bean.QrCodeBean;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;

public class QingDaoTicketPresenter extends ThirdCityTicketPresenter {
    private QingDaoTicketContract.View2 qingDaoView;

    public QingDaoTicketPresenter(MetroRepository api) {
        super(api);
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        // The cast throws ClassCastException for any TicketContract.View2 that is not a
        // QingDaoTicketContract.View2.
        qingDaoView = (QingDaoTicketContract.View2) view;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cleared after super.detachView, so the view is not held once detached.
        qingDaoView = null;
    }

    /**
     * force is passed through unchanged to the repository request.
     */
    public void requestQrCode(boolean force) {
        repository.getQdQrCode(force,new BaseObserver<QDQrCodeRsp>(qingDaoView) {
            @Override
            protected void onSuccess(QDQrCodeRsp data) {
                handleResult(data);
            }

            @Override
            protected void onFailure(String resultCode, String message) {
                // Request failures only show the message; showQrCode is not called on this path,
                // unlike the case of a non-"9999" errCode.
                qingDaoView.showMsg(message);
            }

            protected void handleResult(QDQrCodeRsp data) {
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", "getMetroQrCode"+data.errMsg, "QingDao");
                // Only errCode "9999" yields a QrCodeBean built from qrCode, type and retCode; any
                // other code shows null and then errMsg.
                if (StringUtils.equals("9999", data.errCode)) {
                    qingDaoView.showQrCode(new QrCodeBean(data.qrCode, data.type, data.retCode));
                } else {
                    qingDaoView.showQrCode(null);
                    qingDaoView.showMsg(data.errMsg);
                }
            }
        });
    }

    public void bindBlueTooth(String bleId,String terminal) {
        // bleId and terminal are passed to the repository as given; no check is made here.
        repository.sendQdBluetoothMessage(bleId,terminal,new BaseObserver<QDBlueToothRsp>(qingDaoView) {
            @Override
            protected void onSuccess(QDBlueToothRsp data) {
                handleResult(data);
            }

            @Override
            protected void onFailure(String resultCode, String message) {
                qingDaoView.showMsg(message);
            }

            protected void handleResult(QDBlueToothRsp data) {
                // A "9999" errCode reports success with an empty BindSuccess marker; otherwise
                // only errMsg is shown.
                if (StringUtils.equals("9999", data.errCode)) {
                    qingDaoView.showBindSuccess(new BindSuccess());
                } else {
                    qingDaoView.showMsg(data.errMsg);
                }
            }
        });
    }
}
