/*
 * Activity subclass built on AndroidAnnotations that inflates the activity_poi_select layout once
 * creation is done. Its own notifier is made the current one during init_ and super.onCreate. Each
 * setContentView overload calls the parent first and then tells the notifier that views changed.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiSelectActivity_ extends PoiSelectActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PoiSelectActivity_()
    {
    }

    private void init_(Bundle bundle)
    {
    }

    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier it replaced. That one is restored right after
        // super.onCreate, so the swap lasts only for this creation step.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set after the previous notifier is restored. The override below still
        // notifies this activity's own notifier.
        setContentView(com.alipay.mobile.beehive.R.layout.activity_poi_select);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
