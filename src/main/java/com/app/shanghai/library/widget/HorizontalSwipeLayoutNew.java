package com.app.shanghai.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe row of the ticket card lists; it slides like HorizontalSwipeLayout.
 */
public class HorizontalSwipeLayoutNew extends HorizontalSwipeLayout {

    public HorizontalSwipeLayoutNew(Context context) {
        super(context);
    }

    public HorizontalSwipeLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSwipeLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
