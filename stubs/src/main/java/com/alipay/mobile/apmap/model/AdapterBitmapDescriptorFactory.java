package com.alipay.mobile.apmap.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Stand-in for the map adapter's icon factory: an icon from a bitmap or drawn from a view.
 */
public class AdapterBitmapDescriptorFactory {
    public static AdapterBitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new AdapterBitmapDescriptor(bitmap);
    }

    public static AdapterBitmapDescriptor fromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new AdapterBitmapDescriptor(bitmap);
    }
}
