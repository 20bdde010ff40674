/*
 * Receives WeChat SDK callbacks delivered to this activity and forwards each outcome to whichever
 * login or H5 screen is open, through their static instance fields. It also logs login results as
 * behaviour events and then finishes. Both onCreate and onNewIntent pass the incoming intent to
 * the SDK, which dispatches it to onReq or onResp.
 */
package com.app.shanghai.metro.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.shareassist.DefaultWXEntryActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录Activity
 */
public class WXEntryActivity extends DefaultWXEntryActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Errors from handleIntent are caught and printed here at creation, but the onNewIntent
        // path does not catch them.
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // wxApi was set in onCreate, which runs before any onNewIntent on this instance.
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Mini-program launch responses are handled apart from login responses.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //微信小程序回调
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
            // Payload(1) tells an open login screen that the mini program returned, whatever the
            // errCode is.
            if (UserLoginActivity.instance != null)
                UserLoginActivity.instance.onAuthEvent(new EventModels.Payload(1));
            if (H5ActivitiesActivity.instance != null) {
                // Only ERR_OK reports success to the H5 bridge; every other code, including a user
                // cancel, reports false.
                switch (baseResp.errCode) {
                    case ErrCode.ERR_OK:
                        H5ActivitiesActivity.instance.sendResultToBridge(true);
                        break;
                    default:
                        H5ActivitiesActivity.instance.sendResultToBridge(false);
                        break;
                }
            }

        } else {

            // Codes other than ERR_UNSUPPORT, ERR_AUTH_DENIED and ERR_OK, such as a user cancel,
            // fall through with nothing reported. An ERR_OK response that is not a SendAuth.Resp
            // is also ignored.
            switch (baseResp.errCode) {
                case ErrCode.ERR_UNSUPPORT:
                    reportLoginResult(false);

                    break;
                case ErrCode.ERR_AUTH_DENIED:
                    reportLoginResult(false);

                    break;
                case ErrCode.ERR_OK:
                    if (baseResp instanceof SendAuth.Resp) {
                        // The authorization code goes to the login screen when one is open.
                        // Success is logged even when no login screen is open.
                        String code = ((SendAuth.Resp) baseResp).code;
                        if (UserLoginActivity.instance != null)
                            UserLoginActivity.instance.onAuthEvent(new EventModels.Payload(code));
                        reportLoginResult(true);
                    }
                    break;
            }
        }
        // Every response path ends by closing this activity.
        finish();
    }

    /**
     * Logs a behaviour event whose property and seed id are both "WeChat", with one loginResult
     * extra set to "success" or "failed".
     */
    public void reportLoginResult(boolean result) {
        Map<String, String> ext = new HashMap<>();
        String loginResult = result ? "success" : "failed";
        ext.put("loginResult", loginResult);
        Behavor behav = new Behavor();
        behav.setBehaviourPro("WeChat");
        behav.setSeedID("WeChat");
        for (Map.Entry<String, String> e : ext.entrySet()) {
            behav.addExtParam(e.getKey(), e.getValue());
        }

        LoggerFactory.getBehavorLogger().event("event", behav);
    }
}
