package com.app.shanghai.library.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * The scrolling content of a ScrollLayout sheet; while it is scrolled down, a downward drag
 * scrolls it back before the sheet itself moves.
 */
public class ContentScrollView extends ScrollView {

    public ContentScrollView(Context context) {
        super(context);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether any ContentScrollView inside the group is scrolled away from its top. */
    static boolean findScrolled(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ContentScrollView && child.getScrollY() > 0) {
                return true;
            }
            if (child instanceof ViewGroup && findScrolled((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
