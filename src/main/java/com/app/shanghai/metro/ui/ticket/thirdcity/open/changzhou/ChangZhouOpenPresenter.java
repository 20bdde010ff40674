/*
 * Drives opening the ChangZhou channel through repository calls and reports results to the view.
 * loadBindStatus branches on errCode and status. A "-3" status chains into completeOpening, and a
 * successful openCity reloads the status, so one openCity can run through both. Error code "5016"
 * from the status load or from openCity shows the blocking error dialog. Other codes that are not
 * "9999" show errMsg as a message. requestPayAccessUrl fetches the union page URL, hiding loading
 * itself in both outcomes.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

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

public class ChangZhouOpenPresenter extends ChangZhouOpenContract.ChangZhouOpenPresenterBase {

    /**
     * The city code as a string, sent with the status, open and inform calls.
     */
    private String cityCode = CityCode.CityCodeCz.getCityCode() + "";

    private MetroRepository repository;

    public ChangZhouOpenPresenter(MetroRepository repository) {
        this.repository = repository;
    }

    @Override
    void loadBindStatus() {
        // The response is cast to BindCardStatusRsp, so the repository must deliver that type
        // here.
        repository.getBindCardStatus(cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleBindStatus((BindCardStatusRsp) baseResponse);
            }

            // A failed status query leaves the view as it is, with no message.
            @Override
            protected void onFailure(String code, String msg) {

            }

            protected void handleBindStatus(BindCardStatusRsp res) {
                // Only errCode "9999" carries a status; "-1" means a card is already held, "-2"
                // leads to register, "-3" continues to completeOpening and "-4" marks the card
                // opened. Any other status does nothing.
                if (StringUtils.equals(res.errCode, "9999")) {
                    if(StringUtils.equals("-1", res.status)) {
                        view.showOpenDialog(view.context().getString(R.string.has_met_city_card));
                    } else if(StringUtils.equals("-2", res.status)){
                        view.goToRegister();
                    } else if(StringUtils.equals("-3", res.status)){
                        completeOpening();
                    } else if(StringUtils.equals("-4", res.status)){
                        view.updateStatus();
                    }
                } else if(StringUtils.equals(res.errCode, "5016")){
                    // 显示弹窗提示，并阻止开通
                    view.showErrorDialog(res.errMsg);
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        });
    }

    /**
     * 获取银联地铁支付入站码的H5连接
     */
    public void requestPayAccessUrl() {
        // Fixed request values: type "register" and channel "unionmetropay".
        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl("register", "unionmetropay");

        view.showLoading();

        // Tracked through addDisposable. Both callbacks check view for null before touching it,
        // unlike the other calls here.
        addDisposable(repository.getUnionPayAccessUrl(req, new ContextSubscriber(view.context()) {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleUnionResponse((UnionMetropayAccessUrlRes) baseResponse);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            public void handleUnionResponse(UnionMetropayAccessUrlRes unionRsp) {
                //跳转到支付的url地址

                if (view != null) {
                    view.hideLoading();
                    // TextUtils.equals returns false for a null errCode, which falls through to
                    // showMsg.
                    if (TextUtils.equals("9999", unionRsp.errCode)) {
                        view.openUnionPage(unionRsp.unionPageUrl);

                    } else {
                        view.showMsg(unionRsp.errMsg);
                    }
                }
            }
        }));

    }

    @Override
    void openCity() {
        // Loading is shown here. The failure path hides it; the success path passes to
        // handleCommonResult.
        view.showLoading();
        repository.requestOpenCardWithoutPay(cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleCommonResult((commonRes) baseResponse);
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }

            protected void handleCommonResult(commonRes res) {
                // Written as "9999".equals so a null errCode does not throw.
                if ("9999".equals(res.errCode)) {
                    loadBindStatus();
                } else if (StringUtils.equals(res.errCode, "5016")) {
                    view.showErrorDialog(res.errMsg);
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        });
    }

    @Override
    void completeOpening() {
        // Loading is shown here, and the failure path hides it before showing the message.
        view.showLoading();
        repository.informSz(cityCode, new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleCommonResult((commonRes) baseResponse);
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }

            protected void handleCommonResult(commonRes res) {
                if ("9999".equals(res.errCode)) {
                    // Only a "9999" result switches the view to the success layout.
                    view.showSuccessLayout();
                } else {
                    view.showMsg(res.errMsg);
                }
            }
        });
    }

}
