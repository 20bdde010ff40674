/*
 * Opens a WeChat mini program through the WeChat open SDK, or shows a toast when the WeChat client
 * is not installed.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;

import com.app.shanghai.library.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatMiniUtil {

    public static void callWxMiNiProgram(Context context, String originalId, String agent_no){
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // The request is sent only when the client is present. originalId selects the mini program
        // and agent_no the page inside it.
        if(api.isWXAppInstalled()){
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originalId; // 填小程序原始id
            req.path = agent_no;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else {
            ToastUtil.show("打开失败，请先安装微信客户端");
        }
    }
}
