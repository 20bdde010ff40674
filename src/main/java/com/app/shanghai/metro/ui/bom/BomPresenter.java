/*
 * Sends cloud BOM requests through MetroRepository and sorts each reply into one of the view's
 * three result callbacks. It also turns a ticket-record map into a TravelRecordModel and inserts
 * it through TravelRecordDao. The view must be attached before requestCloudBomInfo, because the
 * request reads view.context() and calls showLoading directly.
 */
package com.app.shanghai.metro.ui.bom;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.util.Date;
import java.util.Map;

/**
 * 云BOM云闸机补票进站
 */
public class BomPresenter extends BomContract.Presenter {

    private MetroRepository service;

    public BomPresenter(MetroRepository service) {
        this.service = service;
    }

    public void requestCloudBomInfo(CloudBomInfoReq info) {
        view.showLoading();
        // The subscription is registered with addDisposable, so the base presenter can dispose of
        // it along with its others.
        addDisposable(service.updateCloudBom(info, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleResponse((CloudBomInfoRes) data);
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                // The view can be gone by the time a reply arrives, so loading is hidden and the
                // message shown only when it is still attached.
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(message);
                }
            }

            protected void handleResponse(CloudBomInfoRes data) {
                if (view != null) {
                    view.hideLoading();
                    // 9999 means success, 0099 shows the error dialog, and any other code
                    // shows the server message.
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showCloudBomInfo(data);
                    }else if(TextUtils.equals(data.errCode,"0099")){
                        view.showErrorDialog(data.errMsg);
                    }else{
                        view.showMsg(data.errMsg);
                    }
                }
            }

        }));
    }

    /**
     * 保存行程信息
     *
     * @param type    type:1进站，其他：出站
     */
    public TravelRecordModel saveTravelRecord(Context context, Map<String, String> map, int type) {
        TravelRecordModel model = new TravelRecordModel();
        model.setMobile(AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().userMobile : "");
        // The serial number is the current time in milliseconds, so two saves within the same
        // millisecond share a number.
        model.setSerialNo("" + new Date().getTime());

        if (1 == type) {
            model.setInStationName(map.get("inStationName"));
            model.setInTime(map.get("inTime"));
            // The number joins station and gate, e.g. "0234" and "05" give "023405"; a missing key
            // adds the text "null".
            model.setInNumber(map.get("inStationNo") + map.get("inGateNo"));
            model.setMark("01000000");
        } else {
            model.setOutStationName(map.get("outStationName"));
            model.setOutTime(map.get("outTime"));
            model.setOutNumber(map.get("outStationNo") + map.get("outGateNo"));
            model.setMark("10000000");
            model.setInStationName(map.get("inStationName"));
            model.setInTime(map.get("inTime"));
            model.setInNumber(map.get("inStationNo") + map.get("inGateNo"));
        }

        model.setCardType(map.get("cardType"));

        // Inserted before the model is returned, so callers get a record that is already stored.
        TravelRecordDao.insertRecord(context, model);
        return model;
    }

}
