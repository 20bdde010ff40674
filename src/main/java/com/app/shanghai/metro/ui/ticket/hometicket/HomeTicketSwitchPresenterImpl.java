/*
 * Presenter for the family-code switch screen. The four contract operations each call a
 * MetroRepository method with a BaseObserver bound to the view, treat errCode 9999 as success, and
 * report through SwitchView callbacks or showMsg. Loading the list also records in AppUserInfoUitl
 * whether any family code is open, and closing the current code resets the stored current index to
 * 0. The public helpers read each code's pay status from BlueToothService, keyed by the user's
 * mobile plus the code index and by a number derived from the stored metro pay type, so the
 * adapter can label rows.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.content.Context;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyNickNameChangeRsp;
import com.app.shanghai.metro.output.FamilyNotifyRsp;
import com.app.shanghai.metro.output.FamilyOpenListRsp;
import com.app.shanghai.metro.output.FamilyTicketCloseRsp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.zenvono.library.service.BlueToothService;

import java.io.File;
import java.util.List;

public class HomeTicketSwitchPresenterImpl extends HomeTicketSwitchContract.SwitchPresenter {

    private MetroRepository api;
    /**
     * The state strings are read once, when the class loads, from HomeTickState.
     */
    private final static String stateOpen = HomeTickState.OPEN.getState();
    private final static String stateClose = HomeTickState.CLOSE.getState();
    private final static String stateInactive = HomeTickState.INACTIVE.getState();
    private final String subwayDir = "systemsubw";
    private final String subwayDirWithSeparator = "systemsubw" + File.separator;

    public HomeTicketSwitchPresenterImpl(MetroRepository api) {
        this.api = api;
    }

    /**
     * 查询亲情开码列表
     */
    @Override
    void loadOpenFamilies() {
        view.showLoading();
        api.getFamilyOpenList(new BaseObserver<FamilyOpenListRsp>(this.view) {
            @Override
            protected void onSuccess(FamilyOpenListRsp familyOpenListRsp) {
                handleResult(familyOpenListRsp);
            }

            protected void handleResult(FamilyOpenListRsp familyOpenListRsp) {
                // A non-9999 reply produces no view call here, unlike the other requests, which
                // show errMsg.
                if (StringUtils.equals(familyOpenListRsp.errCode, "9999")) {
                    // The open-state flag is saved from the full list before the view receives it,
                    // since showFamilyAccounts removes non-open entries from this same list.
                    saveActiveFamilyState(familyOpenListRsp.data);
                    view.showFamilyAccounts(familyOpenListRsp.data);
                }
            }


            @Override
            protected void onFailure(String error, String msg) {
                view.showMsg(msg);
            }
        });
    }

    /**
     * 保存是否有亲情账户处于开码中
     */
    public void saveActiveFamilyState(List<FamilyAccountModel> list) {
        // Joins the states of the family codes, skipping index 0, into one string: codes 1 CLOSE
        // and 2 OPEN give the close value, a bar, the open value and a bar; a substring search for
        // the open value then saves 1 if found, otherwise 0.
        String state = "";
        if (list != null) {
            for (FamilyAccountModel familyAccountModel : list) {
                //家庭亲情账号
                if (familyAccountModel.qrCodeIndex != 0) {
                    state = state + familyAccountModel.qrCodeState + "|";
                }
            }
        }
        // 如果数据中有状态为OPEN，则判断是在开码中
        if (state.contains(HomeTickState.OPEN.getState())) {
            AppUserInfoUitl.getInstance().saveActiveFamily(1);
        } else {
            AppUserInfoUitl.getInstance().saveActiveFamily(0);
        }
    }

    /**
     * 请求亲情开码的通知信息
     */
    @Override
    void requestNotify(final int qrCodeIndex) {
        view.showLoading();
        api.signFamilyTicket(qrCodeIndex, new BaseObserver<FamilyNotifyRsp>(view) {
            @Override
            protected void onSuccess(FamilyNotifyRsp rsp) {
                handleResult(rsp);
            }

            protected void handleResult(FamilyNotifyRsp rsp) {
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    if (rsp.data != null) {
                        // The requested index is written into the reply's data, overwriting any
                        // value it carried, so the view gets the index that was asked for.
                        rsp.data.qrCodeIndex = qrCodeIndex;
                        view.showNotify(rsp.data);
                    }
                } else {
                    view.showMsg(rsp.errMsg);
                }
            }


            @Override
            protected void onFailure(String error, String msg) {
                view.showMsg(msg);
            }
        });
    }

    /**
     * 修改亲情账户名称
     */
    @Override
    void changeNickname(int qrCodeIndex, String nickname) {
        // No loading indicator is shown here, and neither the reply nor a failure reaches the
        // view.
        api.changeFamilyNickname(qrCodeIndex, nickname, new BaseObserver<FamilyNickNameChangeRsp>(view) {
            @Override
            protected void onSuccess(FamilyNickNameChangeRsp familyNickNameChangeRsp) {
                handleResult(familyNickNameChangeRsp);
            }

            protected void handleResult(FamilyNickNameChangeRsp familyNickNameChangeRsp) {

            }

            @Override
            protected void onFailure(String error, String msg) {
            }
        });
    }

    /**
     * 请求关闭亲情二维码
     */
    @Override
    void closeQrCode(final int qrCodeIndex) {
        view.showLoading();
        api.closeFamilyTicket(qrCodeIndex, new BaseObserver<FamilyTicketCloseRsp>(view) {
            @Override
            protected void onSuccess(FamilyTicketCloseRsp familyTicketCloseRsp) {
                handleResult(familyTicketCloseRsp);
            }

            protected void handleResult(FamilyTicketCloseRsp familyTicketCloseRsp) {
                // On success, the stored current index is compared with the closed index in the
                // reply data; if they match it is reset to 0, the holder's own code, before the
                // view is told.
                if (StringUtils.equals(familyTicketCloseRsp.errCode, "9999")) {
                    //判断是否是当前张码被关闭
                    if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == familyTicketCloseRsp.data.qrCodeIndex) {
                        //当前张码被关闭时，重置为序号 0 的二维码
                        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(0);
                    }
                    view.onSwitchClosed();
                } else {
                    view.showMsg(familyTicketCloseRsp.errMsg);
                    // Error codes show errMsg and then the close-failure callback; transport
                    // failures below do the same with their message.
                    view.onSwitchCloseFailed();
                }
            }

            @Override
            protected void onFailure(String error, String msg) {
                view.showMsg(msg);
                view.onSwitchCloseFailed();
            }
        });
    }

    boolean isQrCodeInactive(int qrCodeIndex) {
        return isInactiveCode(qrCodeIndex);
    }

    /**
     * Builds the pay-status key from the stored mobile, appending the index for family codes, e.g.
     * mobile M with index 2 gives M2 while index 0 gives M alone; a status of -1 or 0 counts as
     * inactive.
     */
    private boolean isInactiveCode(int qrCodeIndex) {
        //获取二维码状态
        String key = qrCodeIndex == 0 ? AppUserInfoUitl.getInstance().getMobile() : AppUserInfoUitl.getInstance().getMobile() + qrCodeIndex;
        int payStatus = BlueToothService.getPayStatus(subwayDirWithSeparator, getPayTypeCode(), key);
        return payStatus == -1 || payStatus == 0;
    }

    /**
     * Uses the same key and inactive rule as isInactiveCode to choose between the inactive and
     * active labels; the initial 0 is always overwritten by one of the branches.
     */
    public String getStatusText(Context context, int qrCodeIndex) {
        int payStatus = 0;
        if (qrCodeIndex == 0) {
            payStatus = BlueToothService.getPayStatus(subwayDirWithSeparator, getPayTypeCode(), AppUserInfoUitl.getInstance().getMobile());
        } else {
            payStatus = BlueToothService.getPayStatus(subwayDirWithSeparator, getPayTypeCode(), AppUserInfoUitl.getInstance().getMobile() + qrCodeIndex);
        }
        if (payStatus == -1 || payStatus == 0) {
            return context.getString(R.string.home_tick_inactive);
        } else {
            return context.getString(R.string.home_tick_active);
        }
    }

    /**
     * Mirrors getStatusText but returns the action label: home_tick_change for an inactive code,
     * home_tick_active_action otherwise.
     */
    public String getActionText(Context context, int qrCodeIndex) {
        int payStatus = 0;
        if (qrCodeIndex == 0) {
            payStatus = BlueToothService.getPayStatus(subwayDirWithSeparator, getPayTypeCode(), AppUserInfoUitl.getInstance().getMobile());
        } else {
            payStatus = BlueToothService.getPayStatus(subwayDirWithSeparator, getPayTypeCode(), AppUserInfoUitl.getInstance().getMobile() + qrCodeIndex);
        }
        if (payStatus == -1 || payStatus == 0) {
            return context.getString(R.string.home_tick_change);
        } else {
            return context.getString(R.string.home_tick_active_action);
        }
    }

    /**
     * Maps the stored metro pay type to the number passed to BlueToothService: metropay 1,
     * wechatmetropay 2, unionmetropay 3, and any other value falls back to 1.
     */
    public int getPayTypeCode() {
        int payCode = 1;
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {//地铁乘车码
            payCode = 1;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {//微信乘车码
            payCode = 2;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {//银联乘车码
            payCode = 3;
        }
        return payCode;
    }
}
