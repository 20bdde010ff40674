/*
 * Subclass that binds views for the city select activity. onCreate installs its own view notifier
 * while the parent's onCreate runs, then sets the city select layout. Each setContentView overload
 * calls the parent and then fires the notifier. The notifier's onViewChanged looks up the title
 * bar and switch tab before calling afterViews. afterViews therefore follows view binding, and it
 * repeats each time the content is replaced.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.commonui.widget.APSwitchTab;
import com.alipay.mobile.commonui.widget.APTitleBar;

import org.androidannotations.api.view.HasViews;

public final class SelectCityActivity_ extends SelectCityActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Replacing the notifier only for the span of super.onCreate makes registrations made then
        // attach to this instance, and restoring it afterwards leaves the previous notifier as it
        // was.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate; that setContentView call fires the first
        // onViewChanged.
        setContentView(R.layout.activity_city_select);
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
     * mTitleBar and mSwitchTab are filled first so they are set before afterViews runs.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleBar = ((APTitleBar) hasViews.findViewById(R.id.titleBar));
        mSwitchTab = ((APSwitchTab) hasViews.findViewById(R.id.switchTab));
        afterViews();
    }

}
