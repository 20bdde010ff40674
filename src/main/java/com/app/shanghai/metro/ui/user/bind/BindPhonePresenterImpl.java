/*
 * Presenter that carries out the bind flow against MetroRepository and reports to the attached
 * view. sendCode requests an SMS code, and on success the view calls startCountdown. bindPhone
 * sends a first request, then either opens identity confirmation or goes straight to
 * bindPhoneAfterCheck. A successful second step hands its response to the view, which then calls
 * fetchUserInfo. Every response handler checks that view is still set before using it, and errCode
 * "9999" is the only value that takes the forward path.
 */
package com.app.shanghai.metro.ui.user.bind;

import android.text.TextUtils;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.QuickLoginBindRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class BindPhonePresenterImpl extends BindPhoneContract.BindPhonePresenter {

    /**
     * Issues every network call in this presenter; set through the constructor by the factory.
     */
    private MetroRepository service;

    BindPhonePresenterImpl(MetroRepository service) {
        this.service = service;
    }

    @Override
    void sendCode(String countryCode, String phone) {
        // The subscriber is passed to addDisposable. A "9999" reply calls onCodeSent, which starts
        // the countdown; any other reply shows errMsg without starting it.
        addDisposable(service.getMobileCheck(countryCode, "3", phone, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse data) {
                handleMobileVerif((MobileVerifRes) data);
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            public void handleMobileVerif(MobileVerifRes response) {
                if (view != null) {
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.onCodeSent(response.errMsg);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }
            }
        }));
    }

    @Override
    void startCountdown(int second) {
        // Counts down once a second, starting at once. For 60, interval emits 0 to 60 because take
        // keeps 61 values, and map turns them into 60 down to 0. The last tick arrives after 60
        // seconds and is followed by onComplete, which re-enables the button.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .map(o -> second - o)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without limit, because interval cannot wait for demand and
                        // signals a backpressure error when nothing has been requested.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Long second) {
                        showCountdown(second);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }


                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.resetCodeButton();
                        }
                    }

                    public void showCountdown(Long second) {
                        if (view != null) {
                            view.showCountdownText(second + "S");
                        }
                    }
                });
    }

    @Override
    void bindPhone(String countryCode, String key, String type, String phone, String code, String deliveryToken) {
        // Loading is shown here and hidden in both response handlers, on success and on failure,
        // provided a view is attached.
        view.showLoading();
        service.bindPhoneQuick(countryCode, key, phone, code, deliveryToken, type, new TokenAwareObserver() {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleBindResult((QuickLoginBindRes) data);
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                    view.hideLoading();
                }
            }

            protected void handleBindResult(QuickLoginBindRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        // certBody "1" stores the returned auth token in the shared user info and
                        // opens the identity confirmation screen, without calling the second step
                        // here. Any other value runs bindPhoneAfterCheck at once with the same
                        // arguments.
                        if (StringUtils.equals("1", response.certBody)) {
                            AppUserInfoUitl.getInstance().authToken = response.authToken;
                            IntentNavigator.openIdCardConfirm(view.context(), "quickLogin");
                        } else{
                            bindPhoneAfterCheck(countryCode, key, type, phone, code, deliveryToken);
                        }
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }
            }
        });
    }

    /**
     * Second bind step, also called by the activity's ResetEvent handler. It is not part of the
     * contract, so only code in this package can reach it.
     */
    void bindPhoneAfterCheck(String countryCode, String key, String type, String phone, String code, String deliveryToken) {
        view.showLoading();
        service.bindPhoneQuickAlt(countryCode, key, phone, code, deliveryToken, type, new TokenAwareObserver() {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleLoginResult((QuickLoginBindRes) data);
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                    view.hideLoading();
                }
            }

            protected void handleLoginResult(QuickLoginBindRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.onBindResult(response);
                    } else {
                        // A failed second step calls loginOut before showing errMsg.
                        AppUserInfoUitl.getInstance().loginOut();
                        view.showMsg(response.errMsg);
                    }
                }
            }
        });
    }

    @Override
    void fetchUserInfo() {
        // A "9999" reply hands the profile to the view, which saves it and closes the screen.
        // Other codes go to ErrorHandler with the view's context instead of a toast.
        addDisposable(service.postGetUserInfo((DisposableSubscriber) new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse data) {
                handleUserInfo((GetUserInfoRes) data);
            }

            @Override
            protected void onFailure(String errorCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            public void handleUserInfo(GetUserInfoRes response) {
                if (view != null) {
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.onUserInfoLoaded(response);
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }
        }));
    }
}
