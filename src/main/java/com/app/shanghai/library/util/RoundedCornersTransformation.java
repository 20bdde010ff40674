/*
 * Glide transformation that draws the source onto a same-sized ARGB_8888 bitmap clipped to a
 * rounded rectangle. The radius is converted from dp to pixels once, at construction, with the
 * system display density. The output size follows the source and ignores outWidth and outHeight.
 * getId includes the rounded radius, so Glide keeps separate cached results for each radius.
 */
package com.app.shanghai.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Per instance, so each transformation keeps the radius it was constructed with.
     */
    private float cornerRadius = 0;

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        // Uses the system density, not the passed context: radius 8 at density 3.0 gives 24f
        // pixels.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // A pooled bitmap of the source's exact size is reused when present; otherwise a new one
        // is created.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader bitmap matches the canvas size, so drawing maps pixels one to one.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        // Equal x and y radii give circular corner arcs.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        return result;
    }

    @Override
    public String getId() {
        // For example the class name followed by "24"; radii that round to the same integer share
        // cache entries.
        return getClass().getName() + Math.round(cornerRadius);
    }
}
