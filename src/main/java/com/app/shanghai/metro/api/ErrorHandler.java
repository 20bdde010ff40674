package com.app.shanghai.metro.api;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles an answer whose errCode is not the success code "9999": an expired token
 * ("2007"/"2008"/"2009") logs the user out and opens the login screen, like BaseObserver does;
 * any other code shows the generic failure message.
 */
public class ErrorHandler {

    public static void handleError(Context context, String errCode) {
        if (TextUtils.equals("2007", errCode)
                || TextUtils.equals("2008", errCode)
                || TextUtils.equals("2009", errCode)) {
            EventBus.getDefault().post(new EventModels.ToggleState(false));
            AppUserInfoUitl.getInstance().loginOut();
            IntentNavigator.openLogin(context);
        } else {
            ToastUtil.show(context.getResources().getString(604569769));
        }
    }
}
