/*
 * Wires RecommendRouteDetailAct's view fields and the clicks of its three bottom buttons for
 * ButterKnife. The constructor looks each view up in the source view, casts it and stores it on
 * the target, and unbind undoes every assignment. All three clickable views share the activity's
 * onClick, which tells them apart by view id.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.app.shanghai.library.scrolllayout.ContentScrollView;
import com.app.shanghai.library.scrolllayout.ScrollLayout;
import com.app.shanghai.metro.R;

/**
 * Keeps the target and the three clickable views, so that unbind can detach their listeners.
 */
public class RecommendRouteDetailAct_ViewBinding<T extends RecommendRouteDetailAct> implements Unbinder {
    protected T target;
    private View setErrorView;
    private View setWarnView;
    private View collectRouteView;

    /**
     * If a view id is missing from the layout, findRequiredView fails with the quoted field
     * description, and castView fails the same way on a wrong type. The layout and the fields must
     * therefore stay in step.
     */
    @UiThread
    public RecommendRouteDetailAct_ViewBinding(final T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field \'mViewPager\'", ViewPager.class);
        target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field \'mLlIndicator\'", LinearLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field \'tvStartTime\'", TextView.class);
        View setError = Utils.findRequiredView(source, R.id.tv_setError, "field \'mTvSetError\' and method \'onClick\'");
        target.mTvSetError = Utils.castView(setError, R.id.tv_setError, "field \'mTvSetError\'", TextView.class);
        this.setErrorView = setError;
        // DebouncingOnClickListener drops a click that arrives right after another handled click,
        // so a quick double tap calls onClick once.
        setError.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View setWarn = Utils.findRequiredView(source, R.id.tv_setWarn, "field \'mTvSetWarn\' and method \'onClick\'");
        target.mTvSetWarn = Utils.castView(setWarn, R.id.tv_setWarn, "field \'mTvSetWarn\'", TextView.class);
        this.setWarnView = setWarn;
        setWarn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a cast, since the field is a plain View.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field \'mViewLine\'");
        View collectRoute = Utils.findRequiredView(source, R.id.tv_collectRoute, "field \'mTvCollectRoute\' and method \'onClick\'");
        target.mTvCollectRoute = Utils.castView(collectRoute, R.id.tv_collectRoute, "field \'mTvCollectRoute\'", TextView.class);
        this.collectRouteView = collectRoute;
        collectRoute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field \'mLayBottom\'", LinearLayout.class);
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field \'mImgBack\'", ImageView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field \'mMapView\'", TextureMapView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field \'mScrollLayout\'", ScrollLayout.class);
        target.mScrollContentLayout = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field \'mScrollContentLayout\'", ContentScrollView.class);
    }

    /**
     * Can succeed only once: a second call finds target null and throws. The fields are nulled so
     * the activity keeps no references to its views, and each click listener is removed before its
     * stored view is dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mRecyclerView = null;
            target.mViewPager = null;
            target.mLlIndicator = null;
            target.tvStartTime = null;
            target.mTvSetError = null;
            target.mTvSetWarn = null;
            target.mViewLine = null;
            target.mTvCollectRoute = null;
            target.mLayBottom = null;
            target.mImgBack = null;
            target.mMapView = null;
            target.mScrollLayout = null;
            target.mScrollContentLayout = null;
            this.setErrorView.setOnClickListener(null);
            this.setErrorView = null;
            this.setWarnView.setOnClickListener(null);
            this.setWarnView = null;
            this.collectRouteView.setOnClickListener(null);
            this.collectRouteView = null;
            this.target = null;
        }
    }
}
