/*
 * Applies a single tint color, or a tint list that changes with state, to a drawable through
 * DrawableCompat and returns the wrapped result.
 */
package com.app.shanghai.metro.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableTintUtil {

    public static Drawable tintDrawable(@NonNull Drawable drawable, int tintColor) {
        // wrap may return a different object than the argument, and the tint is set on that
        // wrapper, so callers must use the returned drawable.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, tintColor);
        return wrappedDrawable;
    }

    /**
     * Same as tintDrawable, but the tint changes with the drawable's state through the
     * ColorStateList.
     */
    public static Drawable tintListDrawable(@NonNull Drawable drawable, ColorStateList tintList) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, tintList);
        return wrappedDrawable;
    }
}
