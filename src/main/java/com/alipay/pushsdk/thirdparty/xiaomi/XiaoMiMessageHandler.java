/*
 * Turns Xiaomi pass-through messages into notification processing. The message content is parsed
 * as JSON into a NotifierInfo and handed to DataHelper along with this app's SHOW_NOTIFICATION
 * action. A static initialized flag limits the device check to the first message.
 * parseNotifierInfo rebuilds a NotifierInfo from a MiPushMessage carried in an intent extra.
 */
package com.alipay.pushsdk.thirdparty.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.util.DataHelper;
import com.alipay.pushsdk.util.log.LogUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;

/**
 * 接收小米push消息的处理
 */
public final class XiaoMiMessageHandler {

    public static boolean initialized = false;

    private static void logInfo(String info) {
        LogUtil.d("XiaoMiMsgAdapter" + ">" + info);
    }

    public static void processMessage (Context context, MiPushMessage message){
        if (message == null) {
            logInfo("processMessage message is null");
        }
        logInfo("processMessage " + message.toString());
        boolean shouldRegXiaoMi = true;
        // Only the first call checks the device. If that check fails, only this message is
        // dropped. The flag is already set, so later messages skip the check and are processed.
        if(!initialized){
            shouldRegXiaoMi = XiaoMiDeviceUtil.isMiPhoneAndMiui();
            initialized = true;
            if(!shouldRegXiaoMi){
                logInfo("processMessage shouldRegXiaoMi is false");
                return;
            }
        }

        // Null or empty content is ignored. Malformed JSON or a processing failure is only logged.
        if (!TextUtils.isEmpty(message.getContent())) {
            try {
                final JSONObject jsonObject = new JSONObject(message.getContent());

                DataHelper dataHelper = new DataHelper(context);
                final NotifierInfo notifierInfo = DataHelper.parseMessage(jsonObject);
                // The action is built from the package name, for example
                // "com.example.push.action.SHOW_NOTIFICATION".
                final String filterStr = context.getPackageName() + ".push.action.SHOW_NOTIFICATION";
                dataHelper.processMessage(notifierInfo, filterStr);
            } catch (Exception e){
                LogUtil.printErr(e);
            }
        }
    }

    public static NotifierInfo parseNotifierInfo(Intent intent){
        NotifierInfo notifierInfo = null;
        // Any exception, such as a failed cast of the "key_message" extra, returns null.
        try {
            MiPushMessage miPushMessage = (MiPushMessage)intent.getSerializableExtra("key_message");
            notifierInfo = NotifierInfo.create(miPushMessage,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notifierInfo;
    }
}
