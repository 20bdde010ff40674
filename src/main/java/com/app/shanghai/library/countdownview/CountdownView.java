package com.app.shanghai.library.countdownview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown of the arrival pages; it counts and shows like CountdownViewNormal.
 */
public class CountdownView extends CountdownViewNormal {

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
