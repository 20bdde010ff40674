/*
 * Runs the Changzhou union-pay opening flow against MetroRepository and reports each outcome
 * through PayListView. queryBindStatus is the hub: errCode and status in its reply choose an error
 * dialog, the open page, the confirm step, or marking the item opened. openCard and
 * confirmOpenSuccess are later steps in that chain: a successful openCard queries the status
 * again, and confirmOpenSuccess ends in showOpenSuccess. requestAccessUrl runs separately, on a
 * row tap, and hands the returned URL to the view.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

public class ChangZhouPayListOpenPresenter extends PayListContract.PayListPresenter {

    private MetroRepository service;
    /**
     * Changzhou code sent with the bind-status, open-card and inform requests.
     */
    private String cityCode = CityCode.CityCodeCz.getCityCode();

    public ChangZhouPayListOpenPresenter(MetroRepository service) {
        this.service = service;
    }

    @Override
    void queryBindStatus() {
        service.getBindCardStatus(cityCode,new BaseObserver(view){

            @Override
            protected void onSuccess(BaseResponse res) {
                handleResponse((BindCardStatusRsp)res);
            }

            // Failures show the message.
            @Override
            protected void onFailure(String code, String message) {
                view.showMsg(message);
            }

            protected void handleResponse(BindCardStatusRsp res) {
                // Only errCode "9999" goes on to read status; "5016" marks the user blocked; any
                // other code shows errMsg. A status outside the four listed values changes nothing
                // on screen.
                if (StringUtils.equals(res.errCode,"9999")){
                    //-1未知错误,-2开通页,-3开通确认页,-4已开通页
                    if (StringUtils.equals("-1", res.status)) {
                        view.showErrorDialog(view.context().getString(R.string.error_msg_status_unknown));
                    } else if (StringUtils.equals("-2", res.status)) {
                        view.goToOpenPage();//开通银联
                    } else if (StringUtils.equals("-3", res.status)) {
                        // Status -3 goes straight on to confirmOpenSuccess without further user
                        // input.
                        confirmOpenSuccess();
                    } else if (StringUtils.equals("-4", res.status)) {
                        view.enablePayItem();
                    }
                }else if(StringUtils.equals(res.errCode,"5016")){
                    view.showBlockedDialog(res.errMsg);
                }else {
                    view.showMsg(res.errMsg);
                }

            }
        });
    }

    public void requestAccessUrl(){
        GetUnionMetroPayAccessUrl input = new GetUnionMetroPayAccessUrl("register","unionmetropay");
        view.showLoading();
        addDisposable(service.getUnionPayAccessUrl(input, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((UnionMetropayAccessUrlRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                // Both callbacks check view before hiding the loading indicator, so a detached
                // view gets no calls.
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            public void handleResponse(UnionMetropayAccessUrlRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.openUnionPage(data.unionPageUrl);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }
            }
        }));
    }

    @Override
    void openCard() {
        view.showLoading();
        service.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
                view.showMsg(message);
            }

            protected void handleResponse(commonRes data) {
                // 成功后重新查询开通状态
                if("9999".equals(data.errCode)){
                    // A successful open loops back into queryBindStatus, and its reply picks the
                    // next step.
                    queryBindStatus();
                }else {
                    view.showMsg(data.errMsg);
                }
            }
        });

    }

    @Override
    void confirmOpenSuccess() {
        view.showLoading();
        service.informSz(cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            protected void handleResponse(commonRes data) {
                //查询成功 进入已开通模块
                if("9999".equals(data.errCode)){
                    view.showOpenSuccess();
                }else {
                    view.showMsg(data.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
                view.showMsg(message);
            }
        });
    }
}
