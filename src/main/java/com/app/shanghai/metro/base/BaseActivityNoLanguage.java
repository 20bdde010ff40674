/*
 * Base activity for presenter-driven screens. onCreate runs a fixed setup order and calls the
 * subclass hooks in turn: initBeforeLayout, getLayoutId, initView, createPresenter, initData,
 * initListener, handleArguments and loadData. onDestroy undoes the bindings and registrations made
 * there. While resumed, and only if storage-write permission is already granted, it watches for
 * screenshots and shows a preview dialog. onStart and onStop keep isStopped and the float-view
 * registration in step, so dialogs appear only on a started screen. An IndexEvent on EventBus
 * updates isNetConnected, and a touch outside a focused EditText hides the soft keyboard.
 */
package com.app.shanghai.metro.base;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.widget.LoadingDialog;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.utils.ActivityManagerA;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.ScreenDialog;
import com.github.piasy.rxscreenshotdetector.RxScreenshotDetector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type; the instance returned by createPresenter is detached in onDestroy.
 */
public abstract class BaseActivityNoLanguage<T extends BasePresenter> extends BaseFragmentActivity {

    private LoadingDialog loadingDialog;
    private T presenter;
    private boolean isDestroyed;
    private Unbinder unbinder;
    TextView titleView;
    TextView backView;
    /**
     * Starts from the network type read in onCreate, where 0 counts as not connected, and is
     * overwritten by later IndexEvent posts.
     */
    public boolean isNetConnected;
    /**
     * Runs after super.onCreate but before the language change and setContentView, so anything the
     * layout depends on can be prepared here; empty by default.
     */
    protected void initBeforeLayout() {;};
    @LayoutRes
    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initListener();
    public abstract T createPresenter();
    public abstract void initData();
    public abstract void loadData();
    private ScreenDialog screenDialog;
    private Disposable screenshotDisposable;
    /**
     * Holds subscriptions that subclasses add; it is cleared in onDestroy through
     * releaseDisposables.
     */
    DisposableManager disposables = new DisposableManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeLayout();
        ActivityManagerA.getInstance().addActivity(this);
        // Runs before setContentView, so the layout is inflated after the stored language setting
        // has been applied.
        AppLanguageUtils.changeAppLanguage(this, SharePreferenceUtils.getString("language"));
        setContentView(getLayoutId());
        // The float view is unregistered from the application context here, and onStart registers
        // it again against this activity.
        FloatViewManager.getInstance().unregister(getApplicationContext());
        SharePreferenceUtils.init(this);
        ActivityTracker.track(this);
        // Binding must follow setContentView so the annotated views exist; the Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);

        initView();
        // setPresenter ignores null, so a subclass without a presenter can return null and
        // onDestroy then skips detachView.
        setPresenter(createPresenter());
        // Registered after initView and before initData and loadData, so event handlers can
        // already use bound views; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initData();
        initListener();
        handleArguments(savedInstanceState);
        // A network type of 0 marks no connection and any other value marks connected; it is set
        // just before loadData so subclasses can read it there.
        isNetConnected = NetworkUtils.getNetworkType(this)!=0;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RxPermissions rxPermissions = new RxPermissions(this);
        // Detection starts only when WRITE_EXTERNAL_STORAGE is already granted, and no permission
        // request is made here. Detection runs on the io scheduler and delivers image paths on the
        // main thread.
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            screenshotDisposable = RxScreenshotDetector.start(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activityScreenShotImagePath -> {
                        try {
                            // The dialog shows only while the activity is started and not
                            // finishing. One ScreenDialog is created on the first screenshot and
                            // reused, and its image is swapped only when it is not already
                            // showing.
                            if (!isFinishing() && !isStopped) {
                                if (screenDialog == null) {
                                    screenDialog = new ScreenDialog(BaseActivityNoLanguage.this, activityScreenShotImagePath);
                                }
                                if (!screenDialog.isShowing()) {
                                    screenDialog.setImage(activityScreenShotImagePath);
                                    screenDialog.show();
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Reported for every screenshot event, whether or not the dialog was
                        // shown.
                        MobUtil.screenShot(BaseActivityNoLanguage.this, "截屏");
                    });
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing here pairs with starting the detector in onResume, so at most one detector
        // subscription runs at a time.
        if (screenshotDisposable != null) {
            screenshotDisposable.dispose();
            screenshotDisposable = null;
        }
        MobclickAgent.onPause(this);
    }

    private void setPresenter(T presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    public void handleArguments(Bundle savedInstanceState) {}

    /**
     * Looks up center_text in the current layout and turns it into a labelled button with the
     * caller's listener.
     */
    protected void setTitleButton(String buttonText, View.OnClickListener onClickListener) {
        try {
            backView = (TextView) findViewById(R.id.center_text);
            backView.setText(buttonText);
            backView.setOnClickListener(onClickListener);
        }catch (Exception e){}
    }

    /**
     * Sets the title and makes center_text run ActivityFinisher.finishAll and then close this
     * activity; a later setTitleButton call replaces that listener.
     */
    protected void setTitleText(String text) {
        try {
            backView = (TextView) findViewById(R.id.center_text);
            titleView = (TextView) findViewById(R.id.title_text);
            backView.setOnClickListener(v -> {
                ActivityFinisher.finishAll(this);
                finish();
            });
            titleView.setText(text);
        }catch (Exception e){}
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: unbind views, dismiss loading, detach the presenter,
        // unregister from EventBus and clear disposables. isDestroyed is set only when a presenter
        // exists.
        super.onDestroy();
        unbinder.unbind();
        ActivityFinisher.finishAll(this);
        dismissLoading();
        if (presenter != null) {
            isDestroyed = true;
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        releaseDisposables();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChange(EventModels.IndexEvent event) {
        // A position of 0 clears isNetConnected. Any other value sets it and calls onNetConnected
        // for subclasses; losing the connection fires no callback.
        isNetConnected = event.position != 0;
        if (isNetConnected) {
            onNetConnected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChange(EventModels.LoginEvent event) {
        // A LoginEvent re-initialises SharePreferenceUtils with this activity.
        SharePreferenceUtils.init(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindDialog(TrainDetail trainDetail) {
        // Reminders are ignored while the activity is stopped, so only a started activity shows
        // the dialog. Type 1 picks one message template and any other type picks the other, each
        // formatted with endStationName.
        if (!isStopped) {
            if (trainDetail.type == 1) {
                new MessageDialog(this, getString(604570389), String.format(getString(604569869),trainDetail.endStationName), false, null).show();
            } else {
                new MessageDialog(this, getString(604570389), String.format(getString(604570706), trainDetail.endStationName), false, null).show();
            }
        }
    }

    public void onNetConnected() {}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event always continues to super, so normal dispatch
        // is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Edges count as outside because the comparisons are strict: an EditText at left
     * 100 with width 200 spans 100 to 300, so x 300 is outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open when the user forced it open explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void releaseDisposables() {
        disposables.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the float view follows the visible
        // activity.
        FloatViewManager.getInstance().register(this);
        isStopped = false;
    }

    /**
     * True between onStop and the next onStart; it gates the screenshot dialog and the train
     * reminders.
     */
    private boolean isStopped;

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
        FloatViewManager.getInstance().unregister(this);
        // Dismissing on stop keeps the screenshot dialog off an invisible activity; the instance
        // is kept so it can be reused.
        if (screenDialog != null) {
            screenDialog.dismiss();
        }
    }
}
