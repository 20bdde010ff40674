/*
 * Unwraps BaseResponse items for a view. onNext casts each item to T, and handleResponse routes it
 * by errCode to onSuccess, onFailure or a forced logout, while onError turns stream errors into an
 * onFailure message. Both paths first check that the view exists and is not destroyed; otherwise
 * they dispose the subscription saved in onSubscribe without calling back. Most failures are
 * reported with an empty error code.
 */
package com.app.shanghai.metro.base;

import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.NetUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the raw Observer, so the item type is not checked at compile time; an item that is
 * not a BaseResponse fails the cast in onNext.
 */
public abstract class BaseResponseObserver<T extends BaseResponse> implements Observer {

    private BaseView baseView;
    private Disposable disposable;

    public BaseResponseObserver(BaseView baseView) {
        this.baseView = baseView;
    }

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

    @Override
    public void onError(@NonNull Throwable e) {
        // With no live view nothing is reported, and the subscription is disposed instead.
        if (baseView == null || baseView.isDestory()) {
            if (disposable != null) {
                disposable.dispose();
            }
            return;
        }

        try {
            // When offline, the RPC code is never inspected and the generic resource message is
            // sent.
            if (NetUtil.isMobileConnected(baseView.context())) {
                if (e instanceof RpcException) {
                    RpcException rpcException = (RpcException) e;
                    // Codes 1, 3000 and 1002 forward the server's message, 13 and 4001 share one
                    // resource string, 10 sends an empty message, and any other code gets the same
                    // string as the offline branch.
                    switch (rpcException.getCode()) {
                        case 1:
                            onFailure("", rpcException.getMsg());
                            break;
                        case 2:
                            onFailure("", baseView.context().getResources().getString(604569771));
                            break;
                        case 10:
                            onFailure("", "");
                            break;
                        case 13:
                            onFailure("", baseView.context().getResources().getString(604569697));
                            break;
                        case 4001:
                            onFailure("", baseView.context().getResources().getString(604569697));
                            break;
                        case 3000:
                        case 1002:
                            onFailure("", rpcException.getMsg());
                            break;
                        default:
                            onFailure("", baseView.context().getResources().getString(604569651));
                            break;
                    }
                } else {
                    // The code is the cause's string form, which is "null" when there is no cause.
                    onFailure(String.valueOf(e.getCause()), e.getMessage());
                }
            } else {
                onFailure("", baseView.context().getResources().getString(604569651));
            }
        } catch (Exception exp) {
        }
    }

    @Override
    public void onComplete() {
    }


    /**
     * Runs on the logout path just before onFailure; the base version performs no action.
     */
    public  void onFinish(){
        if(baseView!=null && !baseView.isDestory()){
        }
    }
    public  boolean isRunTimeResponse(T response){
            return response instanceof StationRunTimeModelRsp;
    }
    public void handleResponse(@NonNull T o) {

        if (baseView == null || baseView.isDestory()) {
            if (disposable != null) {
                disposable.dispose();
            }
            return;
        }

        // Example: "2008" takes the else branch, "0000" reports failure with a resource message,
        // and any other errCode, including null, reaches onSuccess. A run-time station response
        // with an expired code gets no callback at all.
        if (!TextUtils.equals("2007", o.errCode) && !TextUtils.equals("2008", o.errCode) && !TextUtils.equals("2009", o.errCode)) {
            if (TextUtils.equals("0000", o.errCode)) {
                onFailure(o.errCode, baseView.context().getResources().getString(604569769));
            } else {
                onSuccess(o);
            }
        } else {
            // Session no longer valid: log the user out and return to the main screen
            if (!isRunTimeResponse(o)){
                // The logged-out state is posted first, then the stored user is cleared and an
                // empty token is passed to BuriedPointUtil.
                EventBus.getDefault().post(new EventModels.ToggleState(false));
                AppUserInfoUitl.getInstance().loginOut();

                BuriedPointUtil.getInstance().appToken("", "");
                IntentNavigator.openMain(baseView.context());
                onFinish();

                // Reported after navigation, with empty code and message.
                onFailure("", "");
            }
        }

    }
}
