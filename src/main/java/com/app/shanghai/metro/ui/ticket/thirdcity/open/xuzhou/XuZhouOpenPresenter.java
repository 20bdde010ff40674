/*
 * Carries out the Xuzhou opening flow against the metro repository and reports each step back to
 * the fragment's view methods. Registration returns a transaction hash, which pollOrgInfo queries
 * on a timer until the org info arrives; the view then asks for the pay list. A bind request whose
 * reply code is 706 starts queryPayResult. That poll checks the contact status and, on code 1000,
 * reloads the pay list through checkBindStatus to see whether the chosen channel is now bound.
 * Both polls use the static TimeCountUtil and cancel whatever it is running before starting their
 * own.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.PresenterObserver;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;

import java.util.List;

public class XuZhouOpenPresenter extends XuZhouOpenContract.Presenter {
    private MetroRepository dataService;

    public XuZhouOpenPresenter(MetroRepository dataService){
        this.dataService = dataService;
    }

    @Override
    void loadWebContent(String orgID) {
        dataService.getOrgAnnouncement(view.context(), orgID, new LoadingObserver2<String>(view) {
            @Override
            protected void onSuccess(String s) {
                view.showWebContent(s);
            }
        });
    }

    @Override
    void registerUser(final String orgID) {
        // The failure branch hides the loading indicator; otherwise it stays up and is left for
        // the poll to hide.
        view.showLoading();
        dataService.startUserReg(view.context(),orgID,new PresenterObserver<UserRegBean>(view) {
            @Override
            protected void onSuccess(UserRegBean bean) {
                if (bean!=null){
                    pollOrgInfo(orgID,bean.getTxHash());
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                view.hideLoading();
            }
        });
    }

    @Override
    void pollOrgInfo(final String orgID, final String txHash) {
        if (view!=null){
            view.showLoading();
        }
        // Stops whatever the shared timer was running before this poll starts.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(final long number) {
                // The tick numbered 2 is the last: the timer is cancelled and loading hidden, yet
                // that tick's query is still sent.
                if (number == 2) {
                    TimeCountUtil.cancel();
                    view.hideLoading();
                }
                dataService.queryRegInfo(view.context(),txHash,orgID, new PresenterObserver<OrgBean>(view) {
                    @Override
                    protected void onSuccess(OrgBean bean) {
                        // The first successful answer ends polling and hands the org info to the
                        // view, which continues with loadPayList.
                        TimeCountUtil.cancel();
                        view.showOrgInfo(bean);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        // Failures on earlier ticks stay silent so polling goes on. Only the last
                        // tick shows the message and records a fail event.
                        if (number == 2) {
                            view.hideLoading();
                            view.showMsg(msg);
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+msg,"Xuzhou");
                        }

                    }
                });
            }
        });
    }

    @Override
    void loadPayList(String orgID, String userID) {
        dataService.loadPayList(view.context(),orgID,userID, new LoadingObserver2<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                view.showPayList(payBeans);
            }
        });
    }

    @Override
    void checkBindStatus(String orgID, String userID, final PayBean payBean) {

        dataService.loadPayList(view.context(),orgID,userID, new LoadingObserver2<List<PayBean>>(view) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                // Example: if an item has the selected channel's code and isBind 1, the timer
                // stops and the success layout replaces the list. Either way, the refreshed list
                // is then handed to the view.
                if(payBeans != null){
                    for(PayBean payBean1 : payBeans){
                        if(StringUtils.equals(payBean1.getPayChannel(),payBean.getPayChannel()) && payBean1.getIsBind() == 1){
                            TimeCountUtil.cancel();
                            view.showSuccess();
                        }
                    }
                }
                view.showPayList(payBeans);
            }
            @Override
            protected void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+msg,"Xuzhou");
            }
        });
    }

    @Override
    void bindPayChannel(final String orgID, final String userID, final PayBean payBean) {
        // Sends the channel's code, info ID, type and card type, along with a return URI in the
        // app's own scheme.
        dataService.setPayContact(view.context(),orgID,userID,payBean.getPayChannel(),payBean.getPayInfoID(),payBean.getPayType(),"metro://com.app.shanghai.metro.thirdopen",payBean.getCardType(), new LoadingObserver2<ResultInterconModel>(view) {
            @Override
            protected void onSuccess(ResultInterconModel model) {

                // Only reply code 706 starts the result poll; any other code ends the flow here
                // with no message from this method.
                if(StringUtils.equals(model.code,"706")){
                    queryPayResult(orgID,userID,payBean);
                }
            }
        });
    }

    @Override
    void queryPayResult(final String orgID, final String userID, final PayBean payBean) {
        TimeCountUtil.cancel();
        TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(final long number) {
                // As in pollOrgInfo, the tick numbered 2 cancels the timer but still sends its own
                // query.
                if (number == 2) {
                    TimeCountUtil.cancel();
                }
                dataService.queryPayContactStatus(view.context(), payBean.getPayChannel(), payBean.getPayType(), payBean.getPayInfoID(), orgID, userID,new LoadingObserver2<RequestResultModel>(view) {
                    @Override
                    protected void onSuccess(RequestResultModel model) {
                        // Code 1000 moves on to checkBindStatus. Any other code shows the server
                        // message, and later ticks keep polling until the last one.
                        if(model.code ==1000){
                            checkBindStatus(orgID,userID,payBean);
                        }else {
                            view.showMsg(model.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+msg,"Xuzhou");
                    }
                });
            }

        });
    }

    @Override
    void loadOrgInfo(String registerOrgId) {
        // For an already registered merchant: fetches the registration by org ID instead of
        // polling a transaction hash.
        dataService.getRegInfo(view.context(),registerOrgId, new LoadingObserver2<OrgBean>(view) {
            @Override
            protected void onSuccess(OrgBean bean) {
                view.showOrgInfo(bean);

            }
        });
    }
}
