/*
 * Draws either a close cross or a right-pointing chevron as two stroked lines that fill the view,
 * with no image resource. onLayout records the view's size in iconWidth and iconHeight, and onDraw
 * uses those as line endpoints, so drawing depends on a layout pass having run first. Paint color
 * and stroke width are set at construction, and setColor replaces the color later. The pressed
 * state halves the alpha at draw time.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.ui.R;

public class APSelfDrawIconButton extends APView {
    public static final int ICON_CLOSE = 0;
    public static final int ICON_ARROW = 1;
    /**
     * Last laid-out size; both stay zero until onLayout runs, so an earlier draw produces
     * zero-length lines.
     */
    private int iconWidth;
    private int iconHeight;
    private int color;
    /**
     * Selects the shape in onDraw; any value other than ICON_CLOSE or ICON_ARROW draws nothing.
     */
    private int type;
    private Paint paint;

    public APSelfDrawIconButton(Context context) {
        super(context);
        this.color = -501760;
        this.type = ICON_CLOSE;
        this.initPaint();
    }

    public APSelfDrawIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = -501760;
        this.type = ICON_CLOSE;
        this.initPaint();
    }

    public APSelfDrawIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.color = -501760;
        this.type = ICON_CLOSE;
        this.initPaint();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(right - left != this.iconWidth || bottom - top != this.iconHeight) {
            this.iconWidth = right - left;
            this.iconHeight = bottom - top;
        }

    }

    private void initPaint() {
        this.paint = new Paint();
        // Stroke width comes from a dimension resource, so line thickness does not depend on the
        // view's size.
        this.paint.setStrokeWidth((float)this.getResources().getDimensionPixelSize(R.dimen.selfdraw_line_width));
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.color);
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(this.color);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha 127 is about half opacity, giving pressed feedback without a second color; it is
        // set back to 255 on the next unpressed draw.
        if(this.isPressed()) {
            this.paint.setAlpha(127);
        } else {
            this.paint.setAlpha(255);
        }

        if(this.getVisibility() == View.VISIBLE) {
            if(this.type == ICON_CLOSE) {
                // Two full corner-to-corner diagonals form the cross.
                canvas.drawLine(0.0F, 0.0F, (float)this.iconWidth, (float)this.iconHeight, this.paint);
                canvas.drawLine((float)this.iconWidth, 0.0F, 0.0F, (float)this.iconHeight, this.paint);
            } else if(ICON_ARROW == this.type) {
                // The chevron is inset 4 px from the left and right edges, running from top-left
                // to right-middle and back to bottom-left. Because of integer division, a height
                // of 25 puts the tip at y = 12.
                canvas.drawLine(4.0F, 0.0F, (float)(this.iconWidth - 4), (float)(this.iconHeight / 2), this.paint);
                canvas.drawLine((float)(this.iconWidth - 4), (float)(this.iconHeight / 2), 4.0F, (float)this.iconHeight, this.paint);
            }
        }

    }
}
