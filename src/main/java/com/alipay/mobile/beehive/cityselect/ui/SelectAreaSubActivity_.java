/*
 * Subclass that binds views for the area sub-selection activity. onCreate installs its own view
 * notifier around super.onCreate, then sets the area layout. Every setContentView overload
 * forwards to the parent and then fires that notifier, which calls onViewChanged. onViewChanged
 * finds the container and title bar and only then calls init. So init runs after the views exist,
 * and again whenever the content view is replaced.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.beehive.R;

import org.androidannotations.api.view.HasViews;

public final class SelectAreaSubActivity_ extends SelectAreaSubActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before super.onCreate and the previous one restored right
        // after, so a listener registered during creation attaches to this activity's notifier
        // alone.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what triggers the first onViewChanged, and
        // with it init.
        setContentView(R.layout.activity_area_select);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The view fields are assigned before init is called, so they are set by the time it runs.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mContainer = ((AUFrameLayout) hasViews.findViewById(R.id.container));
        mTitleBar = ((AUTitleBar) hasViews.findViewById(R.id.titleBar));
        init();
    }

}
