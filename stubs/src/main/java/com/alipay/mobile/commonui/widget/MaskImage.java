package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the commonui masked image: while the mask is on, the image is drawn only where the
 * subclass's mask bitmap (createMask) is opaque.
 */
public abstract class MaskImage extends ImageView implements APViewInterface {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mNeedMask = true;
    private Bitmap mMask;

    public MaskImage(Context context) {
        super(context);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public MaskImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public MaskImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public abstract Bitmap createMask(int width, int height);

    public void setNeedMask(boolean needMask) {
        mNeedMask = needMask;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (!mNeedMask || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        if (mMask == null || mMask.getWidth() != width || mMask.getHeight() != height) {
            mMask = createMask(width, height);
        }
        int layer = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        canvas.drawBitmap(mMask, 0, 0, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
