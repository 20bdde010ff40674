/*
 * Glide bitmap transformation that makes any image round. It cuts the largest centred square out
 * of the source and paints it as an anti-aliased disc on a square ARGB_8888 bitmap, reusing a
 * pooled bitmap when one is available. The requested outWidth and outHeight are ignored: the
 * output side always equals the shorter side of the source.
 */
package com.app.shanghai.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {

    public CircleCropTransformation(Context context){
        super(context);
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source){
        if(source == null){
            return null;
        }

        // Example: a 300x200 source gives size 200 and offsets (50, 0), so the middle 200x200
        // block is used.
        int size = Math.min(source.getWidth(), source.getHeight());

        int width = (source.getWidth() - size) / 2;
        int height = (source.getHeight() - size) /2 ;

        Bitmap squared = Bitmap.createBitmap(source, width, height, size, size);

        // Falls back to a new bitmap below when the pool has none of this size and config.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        if(result == null){

            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader bitmap is the same size as the canvas, so its pixels map one to one and CLAMP
        // never stretches edges inside the circle.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // The centre and radius are both half the side, so the circle touches all four edges; for
        // size 200 it is centred at (100, 100) with radius 100.
        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    public String getId() {
        // The key carries no parameters because every instance draws the same shape, so all
        // instances share cached results.
        return getClass().getName();
    }
}
