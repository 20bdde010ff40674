/*
 * Subclass that binds views for the tiny city select activity, sharing the city select layout. Its
 * own notifier is active only while the parent's onCreate runs; the layout is set afterwards. Any
 * setContentView overload forwards to the parent, then fires the notifier. onViewChanged finds the
 * switch tab and title bar, then calls afterViews. afterViews thus runs after binding, and again
 * on each content replacement.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.commonui.widget.APSwitchTab;
import com.alipay.mobile.commonui.widget.APTitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCityTinyActivity_
    extends SelectCityTinyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around super.onCreate and restoring the old one ties listeners
        // registered during creation to this activity only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This setContentView, after the parent's onCreate, is what starts the first binding pass.
        setContentView(R.layout.activity_city_select);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
     * Both view fields are set before afterViews is called.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mSwitchTab = ((APSwitchTab) hasViews.findViewById(R.id.switchTab));
        mTitleBar = ((APTitleBar) hasViews.findViewById(R.id.titleBar));
        afterViews();
    }

}
