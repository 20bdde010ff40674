package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the image service's display hook: the loaded picture for the view.
 */
public interface APDisplayer {
    void display(View view, Drawable drawable, String path);
}
