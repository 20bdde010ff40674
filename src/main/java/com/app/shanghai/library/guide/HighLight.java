package com.app.shanghai.library.guide;

import android.graphics.RectF;
import android.view.View;

/**
 * A view that a guide leaves uncovered, cut out of its shaded background in the given shape.
 */
public class HighLight {

    public enum Type {
        CIRCLE, RECTANGLE
    }

    final View view;
    final Type type;

    public HighLight(View view, Type type) {
        this.view = view;
        this.type = type;
    }

    /** The view's bounds in window coordinates, relative to the given origin. */
    RectF getRect(int[] origin) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float left = location[0] - origin[0];
        float top = location[1] - origin[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
