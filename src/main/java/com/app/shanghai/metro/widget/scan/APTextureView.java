package com.app.shanghai.metro.widget.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The texture the scan service draws the camera preview into.
 */
public class APTextureView extends TextureView {

    public APTextureView(Context context) {
        super(context);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
