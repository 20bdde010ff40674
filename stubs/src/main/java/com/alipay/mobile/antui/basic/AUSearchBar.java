package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the AntUI widget AUSearchBar: the platform LinearLayout.
 */
public class AUSearchBar extends LinearLayout {
    public AUSearchBar(Context context) {
        super(context);
    }

    public AUSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AUEditText searchEditView;

    /** The input box, made on first use. */
    public AUEditText getSearchEditView() {
        if (searchEditView == null) {
            searchEditView = new AUEditText(getContext());
            addView(searchEditView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return searchEditView;
    }
}
