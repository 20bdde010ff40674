package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the commonui widget APSwitchTab: the platform LinearLayout.
 */
public class APSwitchTab extends LinearLayout {
    public APSwitchTab(Context context) {
        super(context);
    }

    public APSwitchTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hears a click on a tab (its index and view). */
    public interface TabSwitchListener {
        void onTabClick(int index, android.view.View view);
    }

    private TabSwitchListener tabSwitchListener;
    private int currentSelTab;

    /** One text per tab; a click selects the tab and tells the listener. */
    public void resetTabView(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            android.widget.TextView tab = new android.widget.TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (tabSwitchListener != null) {
                        tabSwitchListener.onTabClick(index, v);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setCurrentSelTab(currentSelTab);
    }

    public void setTabSwitchListener(TabSwitchListener listener) {
        this.tabSwitchListener = listener;
    }

    public void setCurrentSelTab(int index) {
        currentSelTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getCurrentSelTab() {
        return currentSelTab;
    }
}
