/*
 * Base fragment on top of LazyFragment. Once the view exists it wires a presenter, ButterKnife
 * bindings and EventBus registration, then calls the hooks in turn: initBeforeLayout,
 * createPresenter, handleArguments, initViews, a lazy-load attempt and loadData. onDestroyView
 * undoes that wiring and detaches the presenter, and onDestroy clears the shared disposables.
 * Loading indicators go through the host, which onAttach requires to be a BaseActivity. Show,
 * hide, pause and resume reach subclasses through onVisibilityChanged, onPauseChanged and onHide.
 */
package com.app.shanghai.metro.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.rx.DisposableManager;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment<T extends BasePresenter> extends LazyFragment {

    private View rootView;
    private T presenter;
    private Unbinder unbinder;
    private boolean isDestroyed;
    /**
     * Set true once the view is created and then tracked by onHiddenChanged; onResume reads it to
     * decide whether to notify the visibility hooks.
     */
    public boolean isVisibleToUser;

    /**
     * Set in onAttach and cleared in onDetach. The loading and toast helpers use it, and only
     * hideLoading checks it for null.
     */
    protected BaseActivity activity;
    public DisposableManager disposables = new DisposableManager();

    public abstract void handleArguments(Bundle arguments);

    public abstract void initViews(View rootView);

    public abstract void initBeforeLayout();

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity is not a BaseActivity.
        this.activity = (BaseActivity) context;
    }

    public BaseFragment() {
        setRetainInstance(true);//保持该Fragment在设备发生配置变化时依然存在。
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root
        // element.
        rootView = inflater.inflate(getLayoutId(), null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Reset here because a retained fragment can create its view again after onDestroyView has
        // set the flag.
        isDestroyed = false;
        initBeforeLayout();
        EventBus.getDefault().register(this);
        setPresenter(createPresenter());
        // handleArguments receives the fragment arguments, not a saved state bundle.
        if (getArguments() != null)
            handleArguments(getArguments());
        initViews(view);
        // isViewCreated is set before tryLazyLoad so a fragment already marked visible loads now;
        // loadData then runs in every case.
        isViewCreated = true;
        tryLazyLoad();

        loadData();

        isVisibleToUser = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            // After a pause both hooks receive false, while onPause passes true to onPauseChanged.
            onVisibilityChanged(false);
            onPauseChanged(false);
        }
    }

    private void setPresenter(T presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * 获取Fragment的名字，默认为类名。如果需要定制，子类复写该方法
     */
    protected String getFragmentName() {
        return this.getClass().getName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        // The EventBus registration made in onViewCreated is removed here, so a re-created view
        // registers exactly once again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            isDestroyed = true;
            presenter.detachView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseChanged(true);
        onHide();
    }

    public void showMsg(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(msg);
            }
        });
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 获取宿主Activity提供的组件并转换为指定类型
     */
    @SuppressWarnings("unchecked")
    protected com.app.shanghai.metro.component.ActivityVisitor getComponent(Class<com.app.shanghai.metro.component.ActivityVisitor> componentType) {
        // Reads the host's value through ValueProvider. It throws ClassCastException if the host
        // does not implement ValueProvider or the value is not an ActivityVisitor.
        return componentType.cast(((ValueProvider) getActivity()).get());
    }

    public Context context() {
        return activity;
    }

    public Boolean isDestory() {
        return isDestroyed;
    }

    public void showLoading() {
        activity.showLoading();
    }

    public void showLoading(boolean cancelable) {
        activity.showLoading(cancelable);
    }

    /**
     * Posted to the UI thread so it can be called from background callbacks; it is skipped while
     * the fragment is detached.
     */
    public void hideLoading() {
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(String event) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide update isVisibleToUser, so onResume notifies only fragments that are
        // currently shown.
        isVisibleToUser = !hidden;
        if (!hidden) {
            onVisibilityChanged(true);
        }else {
            onHide();
        }
    }

    public void onVisibilityChanged(boolean visible) {

    }

    public void onPauseChanged(boolean visible) {

    }

    public void onHide(){

    }

    @Override
    public void onDestroy() {
        releaseDisposables();
        super.onDestroy();
    }

    public void releaseDisposables() {
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        disposables.addDisposable(disposable);
    }

    /**
     * Subscribes upstream on io and observes on the main thread; apply it with compose before
     * subscribing.
     */
    public <T> ObservableTransformer<T, T> getTransformer(){
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("deprecation")
    public Spanned fromHtml(String text) {
        Spanned result;
        // From Android N the flagged overload is used, and FROM_HTML_MODE_LEGACY matches the
        // output of the older single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(text);
        }
        return result;
    }
}
