/*
 * Drives the main screen. It fetches upgrade info, push settings, the startup ad, runtime status,
 * home banners and the unread coupon count through MetroRepository, and passes results to the view
 * held by the base presenter. Each request takes an anonymous observer whose success hook casts
 * the generic response to the expected type before handling it. Some requests are registered with
 * addDisposable and others are not. The presenter also owns the connectivity receiver, shows
 * one-time tip overlays guarded by flags in AppUserInfoUitl, and offers helpers for screen size,
 * saving the city and privacy consent.
 */
package com.app.shanghai.metro.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.BaseResponseObserver;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.SystemRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.couponunReadCount;
import com.app.shanghai.metro.output.getPushConfigRes;
import com.app.shanghai.metro.service.NetBroadcastReceiver;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;

public class MainPresenterImpl extends MainContract.MainPresenter {

    private MetroRepository apiService;
    /**
     * Created lazily by registerNetReceiver and reused by every later registration.
     */
    private NetBroadcastReceiver netReceiver;

    private String messageCacheKey = "readMessageCacheModel";

    /**
     * Package-private; MainPresenterImpl_Factory builds it with the repository taken from its
     * provider.
     */
    MainPresenterImpl(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadUpgrade() {
        // Registered with addDisposable. onError and onComplete do nothing, so a failed upgrade
        // check shows nothing to the user.
        addDisposable(apiService.checkAppUpgrade(new DisposableSubscriber<ClientUpgradeRes>() {
            @Override
            public void onNext(ClientUpgradeRes clientUpgradeRes) {
                handleUpgrade(clientUpgradeRes);
            }

            public void handleUpgrade(ClientUpgradeRes res) {
                // Any resultStatus other than 201 is passed to the view. A 201 response, or a
                // detached view, leads to no call at all.
                if (view != null && res.resultStatus != 201) {
                    view.showUpgrade(res);
                }

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    void loadPushConfig() {
        // view.context() is read when the request is built, so the view must be attached at this
        // point even though the callbacks check for null.
        addDisposable(apiService.getPushConfig(new ContextSubscriber(view.context()) {

            @Override
            protected void onSuccess(BaseResponse response) {
                // The cast assumes getPushConfig delivers a getPushConfigRes; any other subtype
                // would throw ClassCastException here.
                handlePushConfig((getPushConfigRes) response);
            }


            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.showMsg(message);
                }
            }

            protected void handlePushConfig(getPushConfigRes res) {
                if (view != null) {
                    view.showPushConfig(res);
                }
            }
        }));
    }

    @Override
    void loadStartupAd() {
        // The PICTUREKEY preference is removed before the request is sent, so it stays cleared
        // even if the request fails.
        SharePreferenceUtils.remove("PICTUREKEY");
        // Asks for the startup position with the types ad, menu and menu_checked. Unlike
        // loadUpgrade, this request is not passed to addDisposable.
        apiService.loadBanners("startup", "ad|menu|menu_checked", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleBannerResponse((BannerAdRes) response);
            }


            protected void handleBannerResponse(BannerAdRes res) {
                // Only errCode 9999 counts as success here. Any other code reports an error to the
                // view with an empty message.
                if (TextUtils.equals(res.errCode, "9999")) {
                    // A null list and an empty list are handled the same way: a response with zero
                    // banners passes null to the helper instead of a list.
                    if (res.bannerList != null && res.bannerList.size() > 0) {
                        PictureCacheUtil.saveOrDeleteSplashPicture("startup", view.context(), res.bannerList);
                    } else {
                        PictureCacheUtil.saveOrDeleteSplashPicture("startup", view.context(), null);
                    }
                } else {
                    view.onError("");
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                view.onError(message);
            }
        });
    }

    @Override
    void loadSystemStatus() {
        addDisposable(apiService.getRunTimeConfig(
                new ContextSubscriber(view.context()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleSystemRsp((SystemRsp) response);
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        if (view != null) {
                            view.onError(message);
                        }
                    }

                    protected void handleSystemRsp(SystemRsp rsp) {
                        // status is stored under ArriveTimeStatus only when the view is still
                        // attached and errCode is 9999. Any other code leaves the stored value
                        // unchanged.
                        if (null != view && "9999".equals(rsp.errCode)) {
                            SharePreferenceUtils.putString("ArriveTimeStatus",rsp.status);
                        }
                    }
                }));
    }

    @Override
    void handleIntent(Intent intent, Context context) {
        // Only a non-empty url extra opens a page, with an empty title. A missing or empty url
        // does nothing.
        String url = intent.getStringExtra("url");
        if(!TextUtils.isEmpty(url)) {
            IntentNavigator.openH5Page(context, "", url);
        }
    }

    public int getScreenWidth(Context context) {
        // context must be an Activity or the cast throws ClassCastException. The result is the
        // default display's width in pixels.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public int getScreenHeight(Context context) {
        // Has the same Activity precondition as getScreenWidth and returns the display height in
        // pixels.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public void saveCity(String cityCode) {
        // Both callbacks are empty, so the caller gets no signal of success or failure.
        apiService.saveUserMerchant(cityCode, new BaseObserver<BaseResponse>(view) {
            @Override
            protected void onSuccess(BaseResponse response) {

            }

            @Override
            protected void onFailure(String code, String message) {

            }
        });
    }

    void loadHomeBanners() {
        // Requests the home position with the types banner, ad, special and notice. Only the pop
        // subset reaches the view, and responses with a code other than 9999 are dropped without
        // notice.
        apiService.loadBanners("home", "banner|ad|special|notice", "", new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleBannerResponse((BannerAdRes) response);
            }


            protected void handleBannerResponse(BannerAdRes res) {
                if (TextUtils.equals(res.errCode, "9999")) {
                    filterPopBanners(res);
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                view.onError(message);
            }
        });

    }

    // Passes the banners whose show position is "pop" to the view
    public void filterPopBanners(BannerAdRes res) {
        // A null bannerList is skipped entirely, with no call to the view.
        if (res.bannerList != null) {
            ArrayList<BannerAd> popBanners = new ArrayList<>();
            for (BannerAd item : res.bannerList) {
                if (TextUtils.equals("pop", item.showPosition)) {
                    popBanners.add(item);
                }
            }
            // The view is called only when at least one banner matches. For example, positions
            // pop, top, pop yield a list of two, while a list with no pop entries triggers no
            // call.
            if (!popBanners.isEmpty()) {
                view.showPopBanners(popBanners);
            }
        }
    }

    public void registerNetReceiver(MainActivity activity) {
        // Keeping one receiver instance lets unregisterNetReceiver remove the same object that was
        // registered.
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Every call registers again, so calls should pair one-to-one with unregisterNetReceiver.
        activity.registerReceiver(netReceiver, filter);
    }

    public void unregisterNetReceiver(MainActivity activity) {
        // Skips unregistering when no receiver was ever created. netReceiver is not cleared
        // afterwards, so a later register reuses the same object.
        if (netReceiver != null) {
            activity.unregisterReceiver(netReceiver);
        }
    }


    public void savePrivacyConsent() {
        // On success the response is cast to commonRes, but handleCommonResponse is empty and
        // failures are ignored, so nothing changes either way.
        apiService.saveUserSecret(new BaseResponseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                commonRes res=(commonRes)response;
                handleCommonResponse(res);
            }

            protected void handleCommonResponse(commonRes res) {
            }

            @Override
            protected void onFailure(String code, String message) {

            }
        });
    }
    public void showDriverTips(BaseFragment fragment, Context context, ViewGroup container) {
        // A non-null fragment must be a TripFragmentNewSDK or the cast throws. A null fragment
        // sets no listener.
        if (fragment!=null){
            ((TripFragmentNewSDK)fragment) .setOffsetListener(new TripFragmentNewSDK.OffsetListener() {
                @Override
                public void onOffsetChanged(int offset) {
                    // The flag is checked on every offset change, so the overlay is added at most
                    // once while the flag stays saved.
                    if (!AppUserInfoUitl.getInstance().checkDriverTips()){
                        View driverTips = LayoutInflater.from(context).inflate(R.layout.dialog_driver_tips, null);

                        driverTips.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ImageView imgView = (ImageView) driverTips.findViewById(R.id.dialog_driver_tips_img_1);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgView.getLayoutParams();
                        // Places the image 47 dp above the reported offset. For example, an offset
                        // of 300 px with 47 dp converting to 94 px gives a top margin of 206 px.
                        // An offset under the converted value makes the margin negative.
                        params.topMargin = offset - DensityUtil2.dip2px(context, 47f);
                        imgView.setLayoutParams(params);
                        driverTips.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping anywhere on the full-screen overlay removes it from the
                                // container.
                                container .removeView(v);
                            }
                        });
                        // The flag is saved before the view is added, so the tip counts as shown
                        // even if the user never taps it.
                        AppUserInfoUitl.getInstance().saveDriverTips();
                        container.addView(driverTips);
                    }
                }
            });  }

    }
    public void showAchievementTips(Context context, ViewGroup container) {
        // Shows the tip only once: the flag saved just before the view is added stops every later
        // call from inflating it again.
        if (!AppUserInfoUitl.getInstance().checkAchievenmentTips()) {
            View tip = LayoutInflater.from(context).inflate(R.layout.dialog_achievenment_tips, null);

            tip.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.removeView(v);
                }
            });
            AppUserInfoUitl.getInstance().saveAchievenmentTips();
            container.addView(tip);
        }
    }

    public void showGuideTips(Context context, ViewGroup container) {
        if (!AppUserInfoUitl.getInstance().checkGuideTips()) {
            // Reuses the guide screen's layout as an overlay. Only the root gets a listener here,
            // and that listener removes the overlay from the container.
            View tip = LayoutInflater.from(context).inflate(R.layout.activity_guide_scan, null);

            tip.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.removeView(v);
                }
            });
            AppUserInfoUitl.getInstance().saveGuideTips();
            container.addView(tip);
        }
    }
    public void loadUnreadCount() {

        // Not registered with addDisposable. A null response is ignored, so the count on screen is
        // left as it was.
        apiService.getUnreadCouponCount(
                new SimpleObserver(view) {

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleUnreadCount((couponunReadCount) response);
                    }

                    protected void handleUnreadCount(couponunReadCount rsp) {
                        if (rsp != null) {
                            view.showUnreadCount(rsp.unReadCount);
                        }
                    }
                });
    }
}
