package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import android.content.Context;
import android.content.pm.PackageManager;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.XmOpenAccountRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.quavevo.xmbrtlib.XMBRTLib;

/**
 * Presenter for the Xiamen ticket page: it opens the account to get an app token and starts the
 * third-party ride SDK.
 */
public class XiaMenTicketPresenter extends ThirdCityTicketPresenter {

    /** The setting of the Xiamen SDK's server: the system property, else the manifest meta-data. */
    private static final String XM_BASE_URL = "xmbrt.base.url";

    private XiaMenTicketContract.View2 xiaMenView;

    public XiaMenTicketPresenter(MetroRepository repository) {
        super(repository);
    }

    @Override
    public void attachView(TicketContract.View2 view) {
        super.attachView(view);
        // The view passed in must implement XiaMenTicketContract.View2, or this cast throws
        // ClassCastException.
        xiaMenView = (XiaMenTicketContract.View2) view;
    }

    /**
     * 请求开户，返回码为 9999 时把 appToken 交给页面
     */
    public void requestOpenAccount() {
        // Does nothing before attachView, so no loading indicator is shown with nobody to hide it.
        if (xiaMenView == null)
            return;
        xiaMenView.showLoading();

        repository.openXmAccount(new BaseObserver(xiaMenView) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // The repository's response for this call is assumed to be an XmOpenAccountRsp;
                // another type would fail the cast.
                handleResponse((XmOpenAccountRsp) response);
            }

            protected void handleResponse(XmOpenAccountRsp rsp) {
                // Any code other than "9999" sends no token, and the page only stops loading.
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    xiaMenView.onTokenReceived(rsp.appToken);
                }
                xiaMenView.hideLoading();
            }

            @Override
            protected void onFailure(String code, String msg) {
                xiaMenView.hideLoading();
            }
        });
    }

    void initQuaveVo(Context app) {
        // With no context or no attached view, the SDK is not initialised and onSdkInitialized is
        // never called.
        if (app == null || xiaMenView == null)
            return;

        // The SDK is initialised with the signed-in user's id and mobile number and the service
        // address of the setting xmbrt.base.url.
        XMBRTLib.Companion.init(app,
                AppUserInfoUitl.getInstance().getUserId(),
                AppUserInfoUitl.getInstance().getMobile(), System.getProperty(XM_BASE_URL, metaData(app, XM_BASE_URL)));
        xiaMenView.onSdkInitialized();
    }

    /** The manifest meta-data of that name, read as the other server settings are. */
    private static String metaData(Context app, String name) {
        try {
            return app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
