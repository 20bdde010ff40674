/*
 * Pairs the view and presenter for the family-code switch screen: the presenter loads accounts,
 * requests notify data, renames and closes codes, and the view receives the list, the notify
 * model, and close success or failure.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyNotifyModel;

import java.util.List;

/**
 * Desc: 亲情开码页面
 */
public interface HomeTicketSwitchContract {

    interface SwitchView extends BaseView {

        //展示亲情账户列表
        void showFamilyAccounts(List<FamilyAccountModel> list);

        //跳转确认页
        void showNotify(FamilyNotifyModel notify);

        //关闭成功
        void onSwitchClosed();

        //关闭失败
        void onSwitchCloseFailed();
    }

    /**
     * The abstract methods are package-private, so only classes in this package can override or
     * call them.
     */
    abstract class SwitchPresenter extends BasePresenter<SwitchView> {

        //查询亲情账户列表
        abstract void loadOpenFamilies();

        //请求亲情开码的通知信息
        abstract void requestNotify(int qrCodeIndex);

        //修改亲情账户名称
        abstract void changeNickname(int qrCodeIndex, String nickname);

        //关闭亲情开码
        abstract void closeQrCode(int qrCodeIndex);
    }

}
