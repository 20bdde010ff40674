/* Stand-in for the Alipay inside SDK's operation service. The unified traffic code runs through
 * the bundled offline-code plug-in (UnifyTrafficGenService). Everything else needs the Alipay
 * wallet (sign-in and payment), which this device does not have: authorising and receiving a
 * card answer ALIPAY_NOT_INSTALL, a bus code asks for authorisation, the card list fails and
 * signing out succeeds. Like the SDK it refuses to run on the main thread. */
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.account.AccountLogoutCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.offlinecode.plugin.service.UnifyTrafficGenService;

import org.json.JSONException;
import org.json.JSONObject;

public class InsideOperationService {
    private static final InsideOperationService INSTANCE = new InsideOperationService();

    public static InsideOperationService getInstance() {
        return INSTANCE;
    }

    public OperationResult startAction(Context context, BaseModel model) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RunInMainThreadException();
        }
        LauncherApplication.init(context);
        if (model instanceof UnifyTrafficGenModel) {
            return unifyTrafficGen((UnifyTrafficGenModel) model);
        } else if (model instanceof BusAuthModel) {
            return new OperationResult<>(BusAuthCode.ALIPAY_NOT_INSTALL, null);
        } else if (model instanceof BusReceiveCardModel) {
            return new OperationResult<>(BusReceiveCardCode.ALIPAY_NOT_INSTALL, null);
        } else if (model instanceof BusGenModel) {
            return new OperationResult<>(BusGenCode.AUTH_INVALID, null);
        } else if (model instanceof BusCardListModel) {
            return new OperationResult<>(BusCardListCode.FAILED, null);
        } else if (model instanceof AccountLogoutModel) {
            return new OperationResult<>(AccountLogoutCode.SUCCESS, null);
        }
        throw new IllegalArgumentException("unknown operation " + model);
    }

    /** Hands the request to the plug-in; its "SUCCESS" is the only success. */
    private OperationResult unifyTrafficGen(UnifyTrafficGenModel model) {
        Bundle bundle;
        try {
            JSONObject message = new JSONObject();
            message.put("platformBizContent", model.getPlatformBizContent());
            message.put("platformAuthSign", model.getPlatformAuthSign());
            bundle = new UnifyTrafficGenService().startForResult(message);
        } catch (Exception e) {
            // the plug-in throws JSONException unchecked for content that is not JSON
            if (e instanceof JSONException) {
                return new OperationResult<>(UnifyTrafficGenCode.PARAMS_ILLEGAL, null);
            }
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        UnifyTrafficGenCode code = "SUCCESS".equals(bundle.getString("code"))
                ? UnifyTrafficGenCode.SUCCESS : UnifyTrafficGenCode.FAILED;
        return new OperationResult<>(code, bundle.getString("value"));
    }

    /** Thrown when startAction is called on the main thread. */
    public static class RunInMainThreadException extends RuntimeException {
        public RunInMainThreadException() {
            super("startAction must not run on the main thread");
        }
    }
}
