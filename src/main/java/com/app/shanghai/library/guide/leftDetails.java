package com.app.shanghai.library.guide;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a guide over a screen: leftDetails.with(activity)...build() gives the controller that
 * shows and removes it.
 */
public class leftDetails {

    final Activity activity;
    BillPresenter listener;
    int backgroundColor = 0xB3000000;
    int layoutRes;
    int[] clickIds = new int[0];
    boolean everywhereCancelable = true;
    final List<HighLight> highLights = new ArrayList<>();
    String label;
    boolean alwaysShow;

    private leftDetails(Activity activity) {
        this.activity = activity;
    }

    public static leftDetails with(Activity activity) {
        return new leftDetails(activity);
    }

    public leftDetails setOnGuideChangedListener(BillPresenter listener) {
        this.listener = listener;
        return this;
    }

    public leftDetails setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** The guide's own layout; the given view ids in it close the guide when tapped. */
    public leftDetails setLayoutRes(int layoutRes, int... clickIds) {
        this.layoutRes = layoutRes;
        this.clickIds = clickIds;
        return this;
    }

    public leftDetails setEveryWhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public leftDetails addHighLight(android.view.View view, HighLight.Type type) {
        highLights.add(new HighLight(view, type));
        return this;
    }

    /** The name under which the guide remembers that it was shown. */
    public leftDetails setLabel(String label) {
        this.label = label;
        return this;
    }

    /** When false, a labelled guide shows only once. */
    public leftDetails alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public ShowControlRunnable build() {
        return new ShowControlRunnable(this);
    }
}
