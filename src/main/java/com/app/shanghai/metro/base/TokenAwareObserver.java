/*
 * View-free observer for BaseResponse streams. onNext casts each item to T, and handleResponse
 * routes it by errCode, while onError maps RpcException codes to fixed strings with no
 * connectivity check or resource lookup. On an expired-token code it posts a logged-out state,
 * clears the user and records the failure, but opens no screen. No view is consulted, so callbacks
 * run whenever the stream emits.
 */
package com.app.shanghai.metro.base;

import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class TokenAwareObserver<T extends BaseResponse> implements Observer {

    private Disposable disposable;

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String errorCode, String message);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(@NonNull Object o) {
        handleResponse((T)o);
    }

    public void handleResponse(@NonNull T baseResponse) {
        // 2007/2008/2009 mean the auth token has expired
        if (TextUtils.equals("2007", baseResponse.errCode) || TextUtils.equals("2008", baseResponse.errCode) || TextUtils.equals("2009", baseResponse.errCode)) {
            // A run-time station response with an expired-token code returns without any callback.
            if(isRunTimeResponse(baseResponse)){
                return;
            }
            // The logged-out state is posted before the user is cleared and the failure is
            // recorded; onFailure then follows with empty code and message.
            EventBus.getDefault().post(new EventModels.ToggleState(false));
            AppUserInfoUitl.getInstance().loginOut();


            BuriedPointUtil.getInstance().appToken("fail", "接口返回authToken过期");


            onFailure("", "");
        } else {
            if (TextUtils.equals("0000", baseResponse.errCode)) {
                // "0000" fails with an empty message here, not a resource string; any other
                // errCode, including null, reaches onSuccess.
                onFailure(baseResponse.errCode, "");
            } else {
                onSuccess(baseResponse);
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Code 2 gets a fixed text, codes 13 and 4001 and unknown codes get an empty message, and
        // 4001 is reported as "4002".
        if (e instanceof RpcException) {
            RpcException exp = (RpcException) e;
            switch (exp.getCode()) {
                case 1:
                    onFailure("1", exp.getMsg());
                    break;
                case 2:
                    onFailure("2", "当前网络不可用!");
                    break;
                case 10:
                    onFailure("10", "");
                    break;
                case 13:
                    onFailure("13", "");
                    break;
                case 3000:
                    onFailure("3000", exp.getMsg());
                    break;
                case 1002:
                    onFailure("1002", exp.getMsg());
                    break;
                case 4001:
                    onFailure("4002", "");
                    break;
                default:
                    onFailure("2", "");
            }
        } else {
            // The code is the cause's string form, which is "null" when there is no cause.
            onFailure(String.valueOf(e.getCause()), e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    public  boolean isRunTimeResponse(T o) {
        return o instanceof StationRunTimeModelRsp;
    }


}
