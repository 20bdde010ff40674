/*
 * Runs the launch screen. postInit sets up preferences and logging, keeps any start URL from the
 * launching intent, and decides from two cached preference objects whether to show a splash image.
 * It then starts a once-per-second countdown. When the countdown completes, or the skip text is
 * tapped, the code opens either the lead screen or the main screen and finishes the launcher. The
 * countdown subscription is held in observerResourceManager, which is cleared on navigation, on an
 * advert tap and in onDestroy. postInit must run before any click or countdown, because it creates
 * that manager and looks up the views.
 */
package com.app.shanghai.metro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherActivityAgent;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ResourceUtils2;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.spmodel.SplashModel;
import com.app.shanghai.metro.ui.lead.LeadActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceColorUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mps.adapter.api.MPPush;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MockLauncherActivityAgent extends LauncherActivityAgent implements View.OnClickListener {

    private DisposableManager observerResourceManager;

    /**
     * Set in postInit and used later by onClick and loadAdvert, so both depend on postInit having
     * run.
     */
    private Activity mActivity;
    TextView tvReciprocal;
    private ImageView ivAdvert;
    /**
     * Stays null unless the launch URI has host "start"; the value is then passed on to the next
     * screen as the "url" extra.
     */
    private String url;
    private PictureCacheModel picutreModel;

    /**
     * Length of the countdown in seconds: 1 when no advert is shown and 3 when one is.
     */
    private int splashTime;

    @Override
    public void preInit(Activity activity) {
        ActivityTracker.track(activity);
        ActivityTracker.setTheme(activity, 604897620);
        super.preInit(activity);

    }

    @Override
    public void postInit(Activity activity) {
        super.postInit(activity);
        //支付宝启动上报
        MPLogger.reportClientLaunch();
        MPLogger.enableAutoLog();
        MobclickAgent.openActivityDurationTrack(false);
        SharePreferenceUtils.init(activity.getApplicationContext());
        SharePreferenceColorUtils.init(activity.getApplicationContext());
        observerResourceManager = new DisposableManager();
        mActivity = activity;
        //获取用户Scheme启动信息
        getStartScheme(activity.getIntent());
        //设置支付宝用户ID
        setMpaasUserId();
        //设置场景类型
        MobclickAgent.setScenarioType(activity, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //跳过按钮
        tvReciprocal = activity.findViewById(ResourceUtils2.getIdentifier(activity, "id", "tvReciprocal"));
        ivAdvert = activity.findViewById(ResourceUtils2.getIdentifier(activity, "id", "ivAdvert"));
        // Both views are found by resource name at runtime. If the layout has no "tvReciprocal"
        // id, findViewById returns null and this call throws.
        tvReciprocal.setOnClickListener(this);
        //判断是否有闪屏广告
        picutreModel = SharePreferenceUtils.getObject("PICTUREKEY", PictureCacheModel.class);
        SplashModel splashModel = SharePreferenceUtils.getObject("splash", SplashModel.class);
        boolean showAdvert = true;
        // showAdvert starts true, so if either cached object is missing, only the picture-path
        // check below decides whether the advert shows.
        if (picutreModel != null && splashModel != null) {
            if (StringUtils.equals(picutreModel.getSplashPicturePath(), splashModel.getImageUrl())) {
                // getDisplayRule() is used without a null check, so it must be non-null here.
                // "first" shows once ever, and "everyday-first" shows once per calendar day,
                // compared as yyyy-MM-dd strings. "everytime" always shows, and any other rule
                // leaves showAdvert true.
                if (picutreModel.getDisplayRule().equals("first")) {
                    showAdvert = splashModel.isHasShow() == true ? false : true;
                } else if (picutreModel.getDisplayRule().equals("everyday-first")) {
                    showAdvert = StringUtils.equals(DateUtil2.formatCurrentTime("yyyy-MM-dd"), splashModel.getTime()) ? false : true;
                } else if (picutreModel.getDisplayRule().equals("everytime")) {
                    showAdvert = true;
                }
            } else {
                // The cached image differs from the one last recorded, so the old record is
                // dropped. showAdvert stays true, and the new image is shown and recorded.
                SharePreferenceUtils.remove("splash");
            }
        }
        // For example, with no cached picture model, splashTime becomes 1 and the skip text is
        // hidden, so the launcher moves on after about one second.
        if (picutreModel == null || TextUtils.isEmpty(picutreModel.getSplashPicturePath()) || showAdvert == false) {
            splashTime = 1;
            tvReciprocal.setVisibility(View.GONE);
        } else {
            splashTime = 3;
            tvReciprocal.setVisibility(View.VISIBLE);
            loadAdvert();
            if (!TextUtils.isEmpty(picutreModel.getSplashClickUrl())) {
                // Tapping the advert opens its link and finishes the launcher. Clearing the
                // manager stops the countdown, so onComplete cannot also start the next screen.
                ivAdvert.setOnClickListener((View v) -> {
                    IntentNavigator.openH5PageTyped(activity, 1, picutreModel.getSplashClickUrl());
                    activity.finish();
                    observerResourceManager.clear();
                });
            }
            // Each time the advert is shown, this record saves the image path, hasShow=true and
            // today's date. The "first" and "everyday-first" rules read it on the next launch.
            SplashModel model = new SplashModel();
            model.setHasShow(true);
            model.setImageUrl(picutreModel.getSplashPicturePath());
            model.setTime(DateUtil2.formatCurrentTime("yyyy-MM-dd"));
            SharePreferenceUtils.saveSharePerfence("splash", model);
        }
        splashTime(activity);
        onLanguageChange();
        // Resets the saved QR code index to 0 on every launch.
        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(0);
    }


    public void getStartScheme(Intent intent) {
        Uri uri = intent.getData();
        // A URI without data, or with any other host, leaves url unchanged; only the query
        // parameter named "url" is read.
        if (uri != null && "start".equals(uri.getHost())) {
            url = uri.getQueryParameter("url");
        }
    }

    /**
     * 初始化主Acitvity
     */
    private void intoMainAct(Activity activity) {
        // Clearing first stops any pending tick or completion. Without it, tapping skip
        // mid-countdown would let onComplete open a second screen later.
        observerResourceManager.clear();
        Intent intent;
        // A stored value of 0 opens LeadActivity, and any other value opens MainActivity.
        if (SharePreferenceUtils.getInt("isFirstLead") == 0) {
            intent = new Intent(activity, LeadActivity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public static void initPush(Context context) {
        MPPush.init(context);
    }

    public void splashTime(Activity activity) {
        // With splashTime 3, interval emits 0,1,2,3 and take(4) stops after the fourth item. map
        // turns these into 3,2,1,0, the first shown at once and the last after about three
        // seconds, and onComplete then navigates.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(splashTime + 1).map(aLong -> splashTime - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onNext(Long time) {
                        updateCountdown(time);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        observerResourceManager.addDisposable(disposable);
                    }

                    public void updateCountdown(Long number) {
                        // At 0 the number is left out and only the skip label remains.
                        tvReciprocal.setText(String.format("%s 跳过", number.longValue() == 0 ? "" : number));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        intoMainAct(activity);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        intoMainAct(mActivity);
    }

    public void loadAdvert() {
        // Glide is bound to mActivity, so the load follows that activity's lifecycle.
        Glide.with(mActivity).load(picutreModel.getSplashPicturePath()).centerCrop().into(ivAdvert);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so intoMainAct cannot run on a destroyed activity.
        observerResourceManager.clear();
    }

    /**
     * 设置日志用户ID
     */
    public void setMpaasUserId() {
        MPLogger.setUserId(AppUserInfoUitl.getInstance().getMobile());
    }

    //切换语言状态
    private void onLanguageChange() {
        String language = SharePreferenceUtils.getString("languageStatus");
        // A languageStatus of "none" or empty removes the stored "language"; any other value is
        // copied into it. The stored value is then applied to the application context.
        if (!StringUtils.equals("none", language) && !TextUtils.isEmpty(language)) {
            SharePreferenceUtils.putString("language", language);
        } else {
            SharePreferenceUtils.remove("language");
        }
        AppLanguageUtils.changeAppLanguage(MockLauncherApplicationAgent.getInstance().getApplicationContext()
                , SharePreferenceUtils.getString("language"));
    }

    /**
     * 设置全屏
     */
    public void fullScreen(Activity activity) {
        // Android requires requestWindowFeature to be called before the content view is set, so
        // this must run before that point.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
