/*
 * RxJava observer like BaseObserver, but it shows the view's loading indicator on subscribe and
 * treats only errCode 9999 as success. Each response or error is dropped, with the subscription
 * disposed, once the view is null or destroyed. Codes 2007, 2008 and 2009 log the user out unless
 * the response is a StationRunTimeModelRsp. Code 0000 and any unmatched code go to onFailure, the
 * latter with the server's errMsg. The default onFailure hides loading and passes the message to
 * the view's onError, so an override keeps that behaviour only by calling super.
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
 * 参数1：网络请求结果实体实体类型
 * 参数2：网络请求调用方
 */
public abstract class LoadingObserver<T extends BaseResponse> implements Observer {
    /**
     * Kept from onSubscribe so results that arrive after the view is gone can cancel the stream.
     */
    private Disposable disposable;
    private BaseView baseView;

    @Override
    public void onNext(@NonNull Object value) {
        // Unchecked cast; a value that is not a T fails here with ClassCastException.
        handleResponse((T) value);
    }

    public LoadingObserver(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
        // Loading shows as soon as the subscription starts, and each handled response or error
        // hides it again.
        if (baseView != null && !baseView.isDestory())
            baseView.showLoading();
    }

    public void handleResponse(@NonNull T t) {
        if (baseView == null || baseView.isDestory()) {
            if (disposable != null)
                disposable.dispose();
            return;
        }

        //token失效，退出登录
        if (TextUtils.equals("2007", t.errCode)
                || TextUtils.equals("2008", t.errCode)
                || TextUtils.equals("2009", t.errCode)) {
            // A StationRunTimeModelRsp with these codes only hides the loading indicator and
            // returns, leaving the session intact.
            if (isStationRunTime(t)) {
                baseView.hideLoading();
                return;
            }
            EventBus.getDefault().post(new EventModels.ToggleState(false));
            AppUserInfoUitl.getInstance().loginOut();
            BuriedPointUtil.getInstance().appToken("fail", "接口返回authToken过期");
            IntentNavigator.openMain(baseView.context());
            release();
            // With the default onFailure this hides loading and calls the view's onError with an
            // empty message.
            onFailure("", "");
        } else if (TextUtils.equals("0000", t.errCode)) {
            onFailure(t.errCode, baseView.context().getResources().getString(604569769));
        } else if (TextUtils.equals("9999", t.errCode)) {
            onSuccess(t);
        } else {
            // Any other code fails with the server's own code and message.
            onFailure(t.errCode,t.errMsg);
        }
        // Runs after every handled branch, even when onFailure has already hidden the indicator.
        baseView.hideLoading();
    }

    @Override
    public void onError(@NonNull Throwable t) {
        if (baseView == null || baseView.isDestory()) {
            if (disposable != null)
                disposable.dispose();
            return;
        }
        try {
            // The connectivity check comes first, so when NetUtil.isMobileConnected returns false
            // every error reports code "2".
            if (!NetUtil.isMobileConnected(baseView.context())) {
                onFailure("2", baseView.context().getResources().getString(604569651));
            } else if (t instanceof RpcException) {
                RpcException cause = (RpcException) t;
                // Codes 1, 1002 and 3000 pass the server message through, 10 passes an empty one,
                // and the others use resource strings. A code of 4001 is reported as "4002", and
                // unlisted codes fall back to the no-connection result.
                switch (cause.getCode()) {
                    case 1:
                        onFailure("1", cause.getMsg());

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
                    case 1002:
                        onFailure("1002", cause.getMsg());
                        break;
                    case 3000:
                        onFailure("3000", cause.getMsg());
                        break;
                    case 4001:
                        onFailure("4002", baseView.context().getResources().getString(604569697));
                        break;
                    default:
                        onFailure("2", baseView.context().getResources().getString(604569651));
                }
            } else {
                // Any other throwable passes the string form of its cause as the code, which is
                // "null" when there is no cause.
                onFailure(t.getCause() + "", t.getMessage());
            }
        } catch (Exception e) {

        }
        baseView.hideLoading();
    }

    @Override
    public void onComplete() {

    }

    /**
     *只有出错才要强制退出旋转锁
     * */
    protected void onFailure(String code, String msg) {
        // Returns without reporting when the view is gone, so no error reaches a destroyed screen.
        if (baseView == null || baseView.isDestory()) {
            return;
        }
        baseView.hideLoading();
        baseView.onError(msg);
    }

    protected abstract void onSuccess(T t);

    public void release() {
        if (baseView == null || baseView.isDestory())
            return;
    }

    public boolean isStationRunTime(T t) {
        return t instanceof StationRunTimeModelRsp;
    }
}
