// Stand-in for UltraViewPager 1.0.7's page indicator (com.alibaba.android:ultraviewpager, not
// served): one dot per page, the current page's dot in the focus colour.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class UltraViewPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UltraViewPagerView viewPager;
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private int focusColor = Color.DKGRAY;
    private int normalColor = Color.LTGRAY;
    private int radius = 4;
    private int indicatorPadding = 8;
    private int gravity = Gravity.CENTER_HORIZONTAL;

    public UltraViewPagerIndicator(Context context) {
        super(context);
    }

    public UltraViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        invalidate();
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int color) {
        focusColor = color;
        invalidate();
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        this.radius = radius;
        requestLayout();
        return this;
    }

    public UltraViewPagerIndicator setIndicatorPadding(int padding) {
        indicatorPadding = padding;
        requestLayout();
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public void setViewPager(UltraViewPagerView pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thickness = radius * 2 + getPaddingTop() + getPaddingBottom();
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(thickness, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        int step = radius * 2 + indicatorPadding;
        int length = count * radius * 2 + (count - 1) * indicatorPadding;
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        int space = horizontal ? getWidth() : getHeight();
        int start;
        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontalGravity == Gravity.LEFT || horizontalGravity == Gravity.START) {
            start = 0;
        } else if (horizontalGravity == Gravity.RIGHT || horizontalGravity == Gravity.END) {
            start = space - length;
        } else {
            start = (space - length) / 2;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            float along = start + radius + i * step;
            float across = (horizontal ? getHeight() : getWidth()) / 2f;
            if (horizontal) {
                canvas.drawCircle(along, across, radius, paint);
            } else {
                canvas.drawCircle(across, along, radius, paint);
            }
        }
    }
}
