/*
 * Receives push messages and delivery tokens through the push SDK's service base class. A
 * non-empty message body is logged, parsed from JSON into a PushMsgBean and posted on the default
 * EventBus. Tokens from the app's own channel and from third-party channels both go to
 * handleDeliveryToken. That method stores a changed token and, if a user is logged in, binds it on
 * the server through postBindPush, saving the returned authToken when errCode is "9999".
 */
package com.app.shanghai.metro.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.pushsdk.content.AliPushRcvService;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class RecvMsgIntentService extends AliPushRcvService {

    public RecvMsgIntentService() {
    }

    /**
     * 自建渠道消息处理
     */
    @Override
    protected void handleActionReceived(String key,String content,boolean isFlag) {
        if(!TextUtils.isEmpty(content)) {
            // content为Json内容
            LogUtil.d("push_key:" + key);
            LogUtil.d("push_value:" + content);
            // fastjson fills PushMsgBean's properties from the JSON fields with matching names.
            PushMsgBean pushMsgBean = JSON.parseObject(content, PushMsgBean.class);
            if(pushMsgBean!=null && !TextUtils.isEmpty(pushMsgBean.getId()) &&pushMsgBean.getId().contains("pushLogout")) //登录别的设备，退出登录
            {

            }
            EventBus.getDefault().post(pushMsgBean);

        }
    }
    /**
     * 自建渠道推送送达标识
     */
    @Override
    protected void handleActionId(String token) {
        LogUtil.d("自建渠道的adToken: " + token);
        handleDeliveryToken(token);
    }

    /**
     * 第三方渠道推送送达标识
     */
    @Override
    protected void handleActionThirdId(String token, int platformType) {
        LogUtil.d("第三方渠道的adToken: " + token + "platformType: " + platformType);
        handleDeliveryToken(token);
    }

    private void handleDeliveryToken(String token) {
        // An unchanged token is ignored, so repeated deliveries of the same token make no server
        // call. A changed token is saved even for a logged-out user; only the server bind waits on
        // isLogin().
        if (!TextUtils.equals(AppUserInfoUitl.getInstance().getDeliveryToken(), token)) {
            AppUserInfoUitl.getInstance().saveDeliveryToken(token);
            if (AppUserInfoUitl.getInstance().isLogin()) {
                requestAuthToken();
            }
        }
    }

    private void requestAuthToken() {
        new MetroRepository(this).postBindPush(new ContextSubscriber(this) {
            @Override
            public void onSuccess(BaseResponse res) {
                this.handleResponse((commonRes) res);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
            }


            public void handleResponse(commonRes res) {
                // Only errCode "9999" stores the returned authToken; any other response, and
                // onFailure, leave the stored token as it was.
                if (TextUtils.equals("9999", res.errCode)) {
                    AppUserInfoUitl.getInstance().saveAuthToken(res.authToken);
                }

            }
        });
    }


}
