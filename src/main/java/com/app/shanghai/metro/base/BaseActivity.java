/*
 * Abstract base for the app's screens that runs a fixed setup sequence in onCreate and leaves the
 * screen-specific steps (layout, injection, presenter, title bar, views, data) to subclasses.
 * Shared services are tied to the lifecycle: EventBus is registered from onCreate to onDestroy,
 * screenshot detection starts in onResume, a floating view is shown in onStart and hidden in
 * onStop, and analytics are reported in onResume and onPause. Helpers fill a common title bar,
 * show a single reused loading dialog, and apply io and main-thread schedulers to Rx streams. Rx
 * resources added by subclasses are cleared on destroy. Touches outside a focused EditText hide
 * the keyboard, and getResources pins the font scale to 1.
 */
package com.app.shanghai.metro.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.app.shanghai.library.R;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.library.widget.LoadingDialog;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.component.AppComponent;
import com.app.shanghai.metro.component.AppComponentImpl;
import com.app.shanghai.metro.component.DaggerAppComponent;
import com.app.shanghai.metro.inject.module.ActivityModule;
import com.app.shanghai.metro.inject.module.AppModule;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.utils.ActivityManagerA;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.ScreenDialog;
import com.github.piasy.rxscreenshotdetector.RxScreenshotDetector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends BaseFragmentActivity {

    /**
     * The title bar views are looked up again on every setter call, so they stay null until a
     * setActivity* method runs.
     */
    TextView mTvLeftTitle;
    protected TextView mTvCenterTitle;
    TextView mTvRightTitle;

    private Unbinder mUnBinder;
    private T mBasePresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Set in onCreate from whether the network type is nonzero, then updated from the IndexEvent
     * position.
     */
    public boolean mNetStatus;
    /**
     * Becomes true in onDestroy, but only when a presenter was supplied; isDestory() reports it.
     */
    private boolean isDestory;
    /**
     * False after onResume and true after onPause, for subclasses to check.
     */
    protected boolean isPause;
    /**
     * Screenshot and reminder dialogs are shown only while this is false, that is between onStart
     * and onStop.
     */
    private boolean isStop;
    /**
     * Created on the first detected screenshot and reused afterwards; it is dismissed in onStop.
     */
    private ScreenDialog screenDialog;
    /**
     * The live screenshot subscription; it is replaced on every onResume and disposed in
     * onDestroy.
     */
    private Disposable mScreenshotDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepScreenOn();
        ActivityManagerA.getInstance().addActivity(this);
        // This runs before setContentView, so the views inflated below use whatever locale it
        // sets.
        AppLanguageUtils.changeAppLanguage(this, SharePreferenceUtils.getString("language"));
        int layoutID = getContentLayout();
        setContentView(layoutID);
        doFloating();
        SharePreferenceUtils.init(this);
        ActivityTracker.track(this);
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout.
        mUnBinder = ButterKnife.bind(this);
        // Injection runs before setPresenter so that subclasses can return an injected presenter.
        initInjector();
        initPresenter(setPresenter());
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only
        // receive events during that span.
        EventBus.getDefault().register(this);
        setActionBar();
        initView();
        initMap(savedInstanceState);
        //检测网络状态
        mNetStatus = (NetworkUtils.getNetworkType(this) != 0);
        // initData runs last, after the network flag is set, so subclasses can read mNetStatus
        // there.
        initData();
    }

    /**
     * Hook called first in onCreate; it is empty by default.
     */
    protected void keepScreenOn() {
    }

    @LayoutRes
    public abstract int getContentLayout();

    public abstract void initInjector();

    public abstract void initView();

    public abstract void initData();

    public abstract void setActionBar();

    public abstract T setPresenter();

    /**
     * Hides the floating view for every class whose name does not contain MainActivity, and pushes
     * the user's coupon to it when the user is logged in. Any exception is swallowed so that
     * onCreate continues.
     */
    public void doFloating() {
        try {
            if (!this.getClass().toString().contains("MainActivity")) {
                FloatViewManager.getInstance().hide(getApplicationContext());
            }
            if (AppUserInfoUitl.getInstance().isLogin()) {
                FloatViewManager.getInstance().setCoupon(AppUserInfoUitl.getInstance().getUserCoupon());
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RxPermissions permissions = new RxPermissions(BaseActivity.this);
        // Disposing the previous subscription first keeps repeated resumes from stacking several
        // detectors.
        if (mScreenshotDisposable != null) {
            mScreenshotDisposable.dispose();
            mScreenshotDisposable = null;
        }
        // Detection starts only when WRITE_EXTERNAL_STORAGE is already granted; no permission is
        // requested here, so without it screenshots are not watched.
        if (permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mScreenshotDisposable = RxScreenshotDetector.start(BaseActivity.this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String path) throws Exception {
                            showScreenshotDialog(path);
                        }

                        public void showScreenshotDialog(String path) {
                            try {
                                // Nothing is shown once the activity is finishing or stopped. The
                                // dialog instance is reused and only gets the new path when it is
                                // not already showing.
                                if (!BaseActivity.this.isFinishing() && !isStop) {
                                    if (screenDialog == null)
                                        screenDialog = new ScreenDialog(BaseActivity.this, path);
                                    if (!screenDialog.isShowing()) {
                                        screenDialog.setImage(path);
                                        screenDialog.show();
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // This sits outside the guard, so every detected screenshot is
                            // reported to MobUtil even when no dialog appears.
                            MobUtil.screenShot(BaseActivity.this, "截屏");
                        }
                    });
        }
        MobclickAgent.onResume(this);
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isPause = true;
    }

    /**
     * A null presenter is ignored, which means onDestroy then skips detachView and never sets
     * isDestory.
     */
    private void initPresenter(T mBasePresenter) {
        if (null != mBasePresenter) {
            this.mBasePresenter = mBasePresenter;
        }
    }

    /**
     * Hook called after initView with the saved state; it is empty by default.
     */
    public void initMap(Bundle savedInstanceState) {

    }

    /**
     * Uses the component held by MockLauncherApplicationAgent.Instance. If the agent or its
     * component is null, a new DaggerAppComponent is built on each call.
     */
    private AppComponent getApplicationComponent() {
        return MockLauncherApplicationAgent.Instance != null && MockLauncherApplicationAgent.Instance.getBaseComponent() != null
                ? MockLauncherApplicationAgent.Instance.getBaseComponent()
                : DaggerAppComponent.builder()
                .setAppModule(new AppModule(getApplicationContext()))
                .build();
    }

    private ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    // 所有的注入在这边进行
    protected ActivityVisitor getDataServiceComponent() {
        // Every call builds a new ActivityVisitor from the application component and an
        // ActivityModule for this activity.
        return AppComponentImpl.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }


    protected void setActivityLeft(String text, View.OnClickListener listener) {
        try {
            // The view set here is R.id.tv_right_title. Any exception, such as one from a layout
            // without that view, is silently ignored.
            mTvLeftTitle = (TextView) findViewById(R.id.tv_right_title);
            mTvLeftTitle.setText(text);
            mTvLeftTitle.setOnClickListener(listener);
        } catch (Exception e) {

        }

    }

    protected void setActivityLeft(Drawable leftDrawable, String text, View.OnClickListener listener) {
        try {
            mTvLeftTitle = (TextView) findViewById(R.id.tv_right_title);
            // Compound drawables need bounds before they can be drawn, so the drawable is sized to
            // its minimum width and height first. Only NullPointerException is caught here.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            mTvLeftTitle.setCompoundDrawables(leftDrawable, null, null, null);
            mTvLeftTitle.setText(text);
            mTvLeftTitle.setOnClickListener(listener);

        } catch (NullPointerException e) {

        }

    }

    public void setActivityTitle(String title) {
        try {
            mTvLeftTitle = (TextView) findViewById(R.id.tv_right_title);
            mTvCenterTitle = (TextView) findViewById(R.id.tv_center_title);
            // Default back behaviour: the left view notifies ActivityFinisher and then finishes
            // this activity.
            mTvLeftTitle.setOnClickListener((v) -> {
                ActivityFinisher.onFinish(BaseActivity.this);
                BaseActivity.this.finish();
            });
            mTvCenterTitle.setText(title);
        } catch (Exception e) {

        }
    }

    /**
     * Same as setActivityTitle(String), except that the caller's listener replaces the finish
     * behaviour.
     */
    protected void setActivityTitle(String title, View.OnClickListener listener) {
        try {
            mTvLeftTitle = (TextView) findViewById(R.id.tv_right_title);
            mTvCenterTitle = (TextView) findViewById(R.id.tv_center_title);
            mTvLeftTitle.setOnClickListener(listener);
            mTvCenterTitle.setText(title);
        } catch (Exception e) {
        }
    }

    /**
     * Sets only the centre text and leaves the left view's click handler untouched.
     */
    public void setActivityTitleNoFinish(String title) {
        try {
            mTvCenterTitle = (TextView) findViewById(R.id.tv_center_title);
            mTvCenterTitle.setText(title);
        } catch (Exception e) {

        }
    }

    protected void setActivityRight(String text, View.OnClickListener listener) {
        try {
            mTvRightTitle = (TextView) findViewById(R.id.tv_right_right_title);
            mTvRightTitle.setText(text);
            mTvRightTitle.setOnClickListener(listener);
        } catch (NullPointerException e) {

        }
    }

    protected void setActivityRight(String text, int color, View.OnClickListener listener) {
        try {
            mTvRightTitle = (TextView) findViewById(R.id.tv_right_right_title);
            mTvRightTitle.setText(text);
            // color is a resource id resolved through getColor. Only NullPointerException is
            // caught, so an unknown id still throws.
            mTvRightTitle.setTextColor(getResources().getColor(color));
            mTvRightTitle.setOnClickListener(listener);
        } catch (NullPointerException e) {

        }
    }

    protected void setActivityRightImg(Drawable drawable, View.OnClickListener listener) {
        try {
            mTvRightTitle = (TextView) findViewById(R.id.tv_right_right_title);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
            mTvRightTitle.setOnClickListener(listener);
        } catch (Exception e) {

        }
    }


    /**
     * Unchecked cast: a view of another type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void invoke(Context context, Class clz) {
        startActivity(new Intent(context, clz));
    }


    /**
     * Posts to the UI thread, so unlike showToast it can be called from background callbacks.
     */
    public void showMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(msg);
            }
        });
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showToast(@StringRes int resId) {
        ToastUtil.show(resId);
    }

    /**
     * Only this overload and hideLoading post to the UI thread; the other showLoading overloads
     * run on the caller's thread.
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BaseActivity.this,
                            getString(R.string.loading));
                }
                mLoadingDialog.show();
            }
        });

    }

    /**
     * Cancelable applies only when the dialog is first created; later calls reuse it and ignore
     * cancelable. The same holds for the message in showLoading(String).
     */
    public void showLoading(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(BaseActivity.this,
                    getString(R.string.loading));
            mLoadingDialog.setCancelable(cancelable);
        }
        mLoadingDialog.show();
    }

    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(BaseActivity.this, msg);
        }
        mLoadingDialog.show();
    }

    public void showLoading(String msg, boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(BaseActivity.this, msg);
            mLoadingDialog.setCancelable(cancelable);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created. It posts to the UI thread, and onDestroy
     * relies on it.
     */
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    public Context context() {
        return this;
    }

    /**
     * Returns the flag set in onDestroy, boxed.
     */
    public Boolean isDestory() {
        return isDestory;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
        ActivityFinisher.onFinish(this);
        hideLoading();
        // isDestory is set only together with detachView, so without a presenter it stays false.
        if (null != mBasePresenter) {
            isDestory = true;
            mBasePresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        // The screenshot subscription outlives onPause and is released only here or on the next
        // onResume.
        if (mScreenshotDisposable != null) {
            mScreenshotDisposable.dispose();
            mScreenshotDisposable = null;
        }

        // Disposes everything that was registered through addResource.
        clearResourceOnDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChange(EventModels.IndexEvent model) {
        // onNetChange is called for every event with a nonzero position and never for position 0.
        mNetStatus = (model.position != 0);
        if (mNetStatus) {
            onNetChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChange(EventModels.LoginEvent model) {
        // On a login event, the preferences helper is initialised again with this activity.
        SharePreferenceUtils.init(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindDialog(TrainDetail model) {
        // Reminders are dropped while the activity is stopped. Type 1 uses the enter-station text
        // and any other type uses the leave-station text, both formatted with endStationName.
        if (!isStop) {
            if (model.type == 1) {
                new MessageDialog(this, getString(R.string.prompt),
                        String.format(getString(R.string.remind_to_enter_station), model.endStationName),
                        false, null).show();
            } else {
                new MessageDialog(this, getString(R.string.prompt),
                        String.format(getString(R.string.remind_to_live_station), model.endStationName),
                        false, null).show();
            }
        }
    }

    /**
     * Hook for subclasses, called from netStatusChange(IndexEvent).
     */
    public void onNetChange() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked, and the event is always passed on to super, so hiding the
        // keyboard never swallows the touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                View v = getCurrentFocus();

                if (isShouldHideInput(v, ev)) {

                    hideSoftInput(v.getWindowToken());
                }
                break;

        }

        return super.dispatchTouchEvent(ev);

    }

    /**

     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏

     */

    private boolean isShouldHideInput(View v, MotionEvent event) {

        // Example: an EditText at window position (100, 200) sized 300 by 80 spans x 100 to 400
        // and y 200 to 280. A touch at (150, 250) returns false and keeps the keyboard; a touch at
        // (150, 300) returns true. Comparisons are strict, so a touch exactly on an edge counts as
        // outside. A focused view that is not an EditText always gives false.
        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private void hideSoftInput(IBinder token) {
        // A null token skips hiding. HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Holds the Rx disposables and subscriptions added by subclasses until onDestroy clears them.
     */
    DisposableManager observerResourceManager = new DisposableManager();

    //销毁锁定的订阅者
    public void clearResourceOnDestroy() {
        observerResourceManager.clear();
    }

    /**
     * A stream registered here is disposed in onDestroy; removeResource takes it back out.
     */
    public void addResource(Disposable disposable) {
        observerResourceManager.addDisposable(disposable);
    }

    public void addResource(Subscription disposable) {
        observerResourceManager.addSubscription(disposable);
    }

    public void removeResource(Disposable disposable) {
        observerResourceManager.removeDisposable(disposable);
    }

    public void removeResource(Subscription disposable) {
        observerResourceManager.removeSubscription(disposable);
    }

    /**
     * Returns the application context, whereas context() returns this activity.
     */
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every screen except those whose class name contains MainActivity shows the floating view
        // while started, and onStop hides it for all screens.
        if (!this.getClass().toString().contains("MainActivity"))
            FloatViewManager.getInstance().show(this);
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
        FloatViewManager.getInstance().hide(this);
        if (screenDialog != null) {
            screenDialog.dismiss();
        }
    }

    /**
     * Subscribes upstream on the io scheduler and delivers on the main thread; apply it with
     * compose().
     */
    public <T> FlowableTransformer<T, T> applySchedulers() {
        return (Flowable<T> observable) -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as applySchedulers, for Observable streams.
     */
    public <T> ObservableTransformer<T, T> applySchedulersObserval() {
        return (Observable<T> observable) -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Shows the message through showMsg, so it may be called off the UI thread.
     */
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            if (configuration != null) {
                // Example: with the system font scale at 1.3, fontScale is reset to 1, so text
                // sizes ignore the user's font setting. The check skips updateConfiguration when
                // the scale is already 1.
                if (configuration.fontScale != 1) {//非默认值
                    configuration.fontScale = 1;
                    res.updateConfiguration(configuration, res.getDisplayMetrics());
                }
            }
        }
        return res;
    }
}
