package com.app.shanghai.library.imagepicker.view;

import android.content.Context;
import android.widget.ImageView;
import android.util.AttributeSet;

/**
 * The picker's crop picture; Style is the shape of its crop frame.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
