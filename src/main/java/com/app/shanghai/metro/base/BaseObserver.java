/*
 * RxJava observer for BaseResponse results that reports through a BaseView. When the view is null
 * or destroyed, each response or error is dropped and the subscription disposed. Otherwise errCode
 * picks the path: 2007, 2008 and 2009 log the user out and open the main screen, 0000 goes to
 * onFailure with a resource message, and any other code goes to onSuccess. Errors map to onFailure
 * codes from connectivity and RpcException codes, and the loading indicator is hidden after each
 * handled result.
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
public abstract class BaseObserver<T extends BaseResponse> implements Observer {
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

    public BaseObserver(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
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
            // A StationRunTimeModelRsp with these codes returns at once, without logging out and
            // without hiding the loading indicator.
            if (isStationRunTime(t))
                return;
            EventBus.getDefault().post(new EventModels.ToggleState(false));
            AppUserInfoUitl.getInstance().loginOut();
            BuriedPointUtil.getInstance().appToken("fail", "接口返回authToken过期");
            IntentNavigator.openMain(baseView.context());
            release();
            // In the logout case onFailure gets an empty code and message, after the main screen
            // has been opened.
            onFailure("", "");
        } else if (TextUtils.equals("0000", t.errCode)) {
            onFailure(t.errCode, baseView.context().getResources().getString(604569769));
        } else {
            // Every other code counts as success here, including a null errCode, since
            // TextUtils.equals returns false for each of the checks above.
            onSuccess(t);
        }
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
            // every error reports code "2" whatever its type.
            if (!NetUtil.isMobileConnected(baseView.context())) {
                onFailure("2", baseView.context().getResources().getString(604569651));
            } else if (t instanceof RpcException) {
                RpcException cause = (RpcException) t;
                // RpcException codes map to onFailure codes. A code of 4001 is reported as "4002",
                // and codes not listed get the same result as having no connection.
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

    protected abstract void onFailure(String code, String msg);

    protected abstract void onSuccess(T t);

    public void release() {
        if (baseView == null || baseView.isDestory())
            return;
    }

    public boolean isStationRunTime(T t) {
        return t instanceof StationRunTimeModelRsp;
    }
}
