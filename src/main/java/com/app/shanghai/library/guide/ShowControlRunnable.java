package com.app.shanghai.library.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows and removes one guide: a shaded layer over the whole screen with its highlights cut out
 * and its layout on top. A labelled guide that is not "always show" appears once; resetLabel
 * forgets that it was shown.
 */
public class ShowControlRunnable {

    private static final String PREFS = "library_guide";

    private final leftDetails builder;
    private FrameLayout layer;

    ShowControlRunnable(leftDetails builder) {
        this.builder = builder;
    }

    private SharedPreferences prefs() {
        return builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (layer != null) {
            return;
        }
        if (!builder.alwaysShow && builder.label != null && prefs().getBoolean(builder.label, false)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        layer = new FrameLayout(builder.activity) {
            private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                setWillNotDraw(false);
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(builder.backgroundColor);
                int[] origin = new int[2];
                getLocationInWindow(origin);
                for (HighLight highLight : builder.highLights) {
                    RectF rect = highLight.getRect(origin);
                    if (highLight.type == HighLight.Type.CIRCLE) {
                        float radius = Math.max(rect.width(), rect.height()) / 2;
                        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clear);
                    } else {
                        canvas.drawRect(rect, clear);
                    }
                }
            }
        };
        if (builder.layoutRes != 0) {
            View guide = LayoutInflater.from(builder.activity).inflate(builder.layoutRes, layer, false);
            layer.addView(guide);
            for (int id : builder.clickIds) {
                View v = guide.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(view -> remove());
                }
            }
        }
        if (builder.everywhereCancelable) {
            layer.setOnClickListener(view -> remove());
        } else {
            layer.setClickable(true);
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.label != null) {
            prefs().edit().putBoolean(builder.label, true).apply();
        }
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    public void remove() {
        if (layer == null) {
            return;
        }
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }

    /** Forgets that the guide with this label was shown, so it can show again. */
    public void resetLabel(String label) {
        prefs().edit().remove(label).apply();
    }
}
