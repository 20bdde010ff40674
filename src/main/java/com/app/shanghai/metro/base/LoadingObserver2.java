/*
 * Wraps a request in the view's loading indicator: onSubscribe shows it, and onNext or onError
 * hides it after delivering the result. Items reach onSuccess unchanged, with no errCode checks.
 * If the view is null or destroyed, onNext and onError dispose the subscription and stop. Errors
 * become a code string and message for onFailure, whose default hides loading and shows the
 * message through the view.
 */
package com.app.shanghai.metro.base;

import com.alipay.mobile.common.rpc.RpcException;
import com.app.shanghai.metro.utils.NetUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class LoadingObserver2<T> implements Observer<T> {

    private BaseView baseView;
    private Disposable disposable;

    protected abstract void onSuccess(T t);

    public LoadingObserver2(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
        // Loading is shown only for a live view, and the subscription proceeds either way until a
        // later callback finds the view gone.
        if (baseView != null && !baseView.isDestory()) {
            baseView.showLoading();
        }
    }

    @Override
    public void onNext(@NonNull T o) {
        if (baseView == null || baseView.isDestory()) {
            if (disposable != null) {
                disposable.dispose();
            }
            return;
        }
        onSuccess(o);
        // onSuccess runs before hideLoading, so the indicator stays visible while onSuccess works.
        baseView.hideLoading();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (baseView == null || baseView.isDestory()) {
            if (disposable != null) {
                disposable.dispose();
            }
            return;
        }

        try {
            if (NetUtil.isMobileConnected(baseView.context())) {
                if (e instanceof RpcException) {
                    RpcException rpcException = (RpcException) e;
                    // RPC code 4001 is reported as "4002" and unknown codes as "2", while codes 1,
                    // 3000 and 1002 forward the server message.
                    switch (rpcException.getCode()) {
                        case 1:
                            onFailure("1", rpcException.getMsg());
                            break;
                        case 2:
                            onFailure("2", baseView.context().getResources().getString(604569771));
                            break;
                        case 10:
                            onFailure("10", "");
                            break;
                        case 13:
                            onFailure("13", baseView.context().getResources().getString(604569697));
                            break;
                        case 4001:
                            onFailure("4002", baseView.context().getResources().getString(604569697));
                            break;
                        case 3000:
                            onFailure("3000", rpcException.getMsg());
                            break;
                        case 1002:
                            onFailure("1002", rpcException.getMsg());
                            break;
                        default:
                            onFailure("2", baseView.context().getResources().getString(604569651));
                            break;
                    }
                } else {
                    onFailure(String.valueOf(e.getCause()), e.getMessage());
                }
            } else {
                // When offline, the exception's own message is passed under code "2" rather than a
                // resource string.
                onFailure("2", e.getMessage());
            }
        } catch (Exception exp) {
        }

        // Runs after the catch, so loading is hidden even if the mapping throws; with the default
        // onFailure, hideLoading runs twice.
        baseView.hideLoading();
    }

     /**
      * Overridable; the default drops the code and shows only the message, and its own liveness
      * check also guards direct calls from subclasses.
      */
     protected  void onFailure(String code, String message){
        if (baseView == null || baseView.isDestory()) {
            return;
        }

        baseView.hideLoading();
        baseView.onError(message);
    }

    @Override
    public void onComplete() {
    }
}
