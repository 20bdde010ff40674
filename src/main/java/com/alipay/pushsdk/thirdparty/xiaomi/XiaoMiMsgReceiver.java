/*
 * Receives Xiaomi SDK callbacks. Pass-through messages go to XiaoMiMessageHandler, and clicks go
 * to MiPushHelper. Arrivals are parsed through NotifierInfo.create, and the result is discarded. A
 * successful "register" command stores the registration ID in XiaomiRegStore when it differs from
 * the stored one. It also sends the ID, tagged as the Xiaomi channel, to this app's
 * REGISTRATION_ID service. onReceiveRegisterResult only records and logs the outcome.
 */
package com.alipay.pushsdk.thirdparty.xiaomi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.thirdparty.MiPushHelper;
import com.alipay.pushsdk.thirdparty.xiaomi.store.XiaomiRegStore;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimited;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiaoMiMsgReceiver extends PushMessageReceiver {
    /**
     * Per-instance copy of the last registration ID that a successful register result delivered to
     * this receiver.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        log("onReceivePassThroughMessage is called. " + message.toString());
        XiaoMiMessageHandler.processMessage(context,message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        log("onNotificationMessageClicked is called. " + message.toString());
        MiPushHelper.getInstance().handleMiPushMessage(context, message);
    }

    // 收到push弹窗后的回调
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        log("onNotificationMessageArrived is called. " + message.toString());
        // The parsed result is not kept, and any failure is swallowed so this callback never
        // throws.
        try {
            // 解析通知信息
            NotifierInfo.create(message,false);
        } catch (Exception e) {
        }
    }

    public static void log(String content) {
        LogUtil.d("XiaoMiMsgReceiver" + "->" + content);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        if(context == null){
            log("onCommandResult:"+"context is null");
            return;
        }

        if (message == null) {
            log("onCommandResult:"+"message is null");
        }
        log("onCommandResult is called. " + message.toString());

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument, or null when the list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            // A result code of 0 counts as success. Any other code is only logged as
            // register_fail.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;

                final String curRegId = XiaomiRegStore.getRegId(context);
                log("received regID:"+mRegId+" curRegid:"+curRegId);
                // The ID is written only when it changed. A missing stored ID never equals the new
                // one, so the first registration is always saved.
                if(!mRegId.equals(curRegId)){
                    XiaomiRegStore.saveRegId(context, mRegId);
                }

                final String filterStr = context.getPackageName() + ".push.action.REGISTRATION_ID";

                // setPackage and addCategory limit the intent to this app. push_thirdchannel tells
                // the receiving service which channel the token came from.
                Intent intent = new Intent(filterStr);
                intent.setPackage(context.getPackageName());
                intent.putExtra("push_thirdpartytoken", mRegId);
                intent.putExtra("push_thirdchannel", PushOsType.XIAOMI.value());
                intent.addCategory(context.getPackageName());
                OreoServiceUnlimited.startService(context, intent);
                log("XiaoMiMsgReceiver startService with regId = " + mRegId + " action : " + intent.getAction());
                log = "register_success";
            } else {
                log = "register_fail";
            }
        } else {
            // Commands other than "register" are only logged.
            log = " other command:" + command;
        }
        log(log);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        log("onReceiveRegisterResult is called. " + message.toString());

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        // Unlike onCommandResult, a success here updates mRegId but does not save the ID or start
        // the service. Other commands log the reason.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
                log = "register_success";
            } else {
                log = "register_fail";
            }
        } else {
            log = message.getReason();
        }
        log(log);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getSimpleDate() {
        // Uses the default locale and a 12-hour hour field with no AM/PM marker.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
}
