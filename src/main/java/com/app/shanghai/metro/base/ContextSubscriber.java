/*
 * Flowable counterpart of the response observers, bound to a Context instead of a view. onNext
 * casts each item to T, and handleResponse routes it by errCode to onSuccess, onFailure or a
 * forced logout. No liveness check is made, so callbacks run whatever state the screen is in.
 * onError maps RpcException codes to the code as a string plus a message, reading resource strings
 * from the application context held by MockLauncherApplicationAgent, except in the offline branch.
 */
package com.app.shanghai.metro.base;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.NetUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * DisposableSubscriber requests an unbounded amount when it starts unless onStart is overridden,
 * and the raw supertype means onNext receives Object.
 */
public abstract class ContextSubscriber<T extends BaseResponse> extends DisposableSubscriber {

    private Context context;

    public ContextSubscriber(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String errorCode, String message);

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        handleResponse((T) o);
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Example: a connected RpcException with code 3000 calls onFailure("3000", server
            // message), while codes without a case are reported as "2" with the same resource
            // string as case 2.
            if (NetUtil.isMobileConnected(context)) {
                if (e instanceof RpcException) {
                    RpcException rpcException = (RpcException) e;
                    switch (rpcException.getCode()) {
                        case 1:
                            onFailure("1", rpcException.getMsg());
                            break;
                        case 2:
                            onFailure("2", MockLauncherApplicationAgent.getInstance().getApplicationContext().getResources().getString(604569651));
                            break;
                        case 10:
                            onFailure("10", "");
                            break;
                        case 13:
                            onFailure("13", MockLauncherApplicationAgent.getInstance().getApplicationContext().getResources().getString(604569697));
                            break;
                        case 4001:
                            onFailure("4001", MockLauncherApplicationAgent.getInstance().getApplicationContext().getResources().getString(604569697));
                            break;
                        case 3000:
                            onFailure("3000", rpcException.getMsg());
                            break;
                        case 1002:
                            onFailure("1002",rpcException.getMsg());
                            break;
                        default:
                            onFailure("2", MockLauncherApplicationAgent.getInstance().getApplicationContext().getResources().getString(604569651));
                            break;
                    }
                } else {
                    // The code is the cause's string form, which is "null" when there is no cause.
                    onFailure(String.valueOf(e.getCause()), e.getMessage());
                }
            } else {
                // This is the only branch that reads the string through the stored context; the
                // others use the application context.
                onFailure("2", context.getResources().getString(604569651));
            }
        } catch (Exception exp) {
        }
    }

    @Override
    public void onComplete() {

    }

    public void handleResponse(T baseResponse) {
        // 2007/2008/2009 mean the auth token has expired
        if (TextUtils.equals("2007", baseResponse.errCode) || TextUtils.equals("2008", baseResponse.errCode) || TextUtils.equals("2009", baseResponse.errCode)) {
            // A run-time station response with an expired-token code returns without any callback.
            if (isRunTimeResponse(baseResponse)){
                return;
            }
            // Unlike BaseResponseObserver, this path records a failure reason with BuriedPointUtil
            // and opens the main screen before clearing the user.
            EventBus.getDefault().post(new EventModels.ToggleState(false));
            BuriedPointUtil.getInstance().appToken("fail", "接口返回authToken过期");
            IntentNavigator.openMain(context);
            AppUserInfoUitl.getInstance().loginOut();
            onFinish();
            onFailure("", "");
        } else {
            // Example: "0000" reports failure with a resource message, and any other errCode,
            // including null, reaches onSuccess.
            if (TextUtils.equals("0000", baseResponse.errCode)) {
                onFailure(baseResponse.errCode, MockLauncherApplicationAgent.getInstance().getApplicationContext().getResources().getString(604569769));
            } else {
                onSuccess(baseResponse);
            }
        }
    }

    /**
     * Empty hook run on the logout path just before onFailure; subclasses can override it.
     */
    public void onFinish() {

    }

    public boolean isRunTimeResponse(T response) {

        return response instanceof StationRunTimeModelRsp;

    }
}
