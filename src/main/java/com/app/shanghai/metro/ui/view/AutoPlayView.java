/*
 * Draws one drawable resource twice, side by side, from the view's top-left corner. Both copies
 * are loaded and given their bounds once in the constructor, so onDraw only paints them. The
 * measured height follows the drawable's height unless the parent gives exact sizes.
 */
package com.app.shanghai.metro.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class AutoPlayView extends View {
    /**
     * All four are set once by initDrawables, and onMeasure and onDraw only read them.
     */
    Drawable firstDrawable;
    Drawable secondDrawable;
    int drawableWidth;
    int drawableHeight;

    public AutoPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawables();

    }

    private void initDrawables() {
        firstDrawable = getResources().getDrawable(604111882);
        // The minimum size is used as the drawn size. For example, a 40-pixel-wide image gives the
        // first copy bounds 0 to 40 and the second 40 to 80.
        drawableWidth = firstDrawable.getMinimumWidth();
        drawableHeight = firstDrawable.getMinimumHeight();
        firstDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        secondDrawable = getResources().getDrawable(604111882);
        // the second copy sits directly to the right of the first
        secondDrawable.setBounds(drawableWidth, 0, drawableWidth + drawableWidth, drawableHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(getScreenWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(drawableHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        firstDrawable.draw(canvas);
        secondDrawable.draw(canvas);
    }

    /**
     * Returns the display width in pixels from the resources' DisplayMetrics.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        return widthPixels;
    }

}
