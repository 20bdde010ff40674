package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the commonui widget APSocialSearchBar: the platform LinearLayout.
 */
public class APSocialSearchBar extends LinearLayout {
    public APSocialSearchBar(Context context) {
        super(context);
    }

    public APSocialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private APEditText searchInputEdit;

    /** The input box, made on first use. */
    public APEditText getSearchInputEdit() {
        if (searchInputEdit == null) {
            searchInputEdit = new APEditText(getContext());
            addView(searchInputEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return searchInputEdit;
    }
}
