package com.app.shanghai.library.floatview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.shanghai.library.R;

import java.lang.ref.WeakReference;

/**
 * The floating coupon badge: one small view that moves onto whichever screen attaches it, shows the
 * user's coupon count, and can be hidden and shown again.
 */
public class FloatViewManager {

    private static FloatViewManager instance;

    private TextView floatView;
    private WeakReference<FrameLayout> container;
    private boolean showing = true;
    private int coupon;

    public static synchronized FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    /** Creates the badge view once. */
    public void init(Context context) {
        if (floatView != null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        floatView = new TextView(app);
        floatView.setBackgroundResource(R.drawable.library_float_view_bg);
        floatView.setTextColor(app.getResources().getColor(R.color.library_float_text));
        floatView.setGravity(Gravity.CENTER);
        int pad = (int) (8 * app.getResources().getDisplayMetrics().density);
        floatView.setPadding(pad, pad, pad, pad);
        updateText();
    }

    /** Moves the badge onto this screen's content. */
    public void attach(Activity activity) {
        init(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (floatView.getParent() != content) {
            detach();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            content.addView(floatView, lp);
        }
        container = new WeakReference<>(content);
        updateVisibility();
    }

    public void register(Activity activity) {
        attach(activity);
    }

    /** Takes the badge off the given screen, if it is there. */
    public void unregister(Context context) {
        if (floatView == null || !(context instanceof Activity)) {
            return;
        }
        View content = ((Activity) context).findViewById(android.R.id.content);
        if (content != null && floatView.getParent() == content) {
            detach();
        }
    }

    /** Takes the badge off whatever screen holds it; restore puts it back there. */
    public void detach() {
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }

    public void show() {
        showing = true;
        updateVisibility();
    }

    public void show(Activity activity) {
        showing = true;
        attach(activity);
    }

    public void hide() {
        showing = false;
        updateVisibility();
    }

    public void hide(Context context) {
        hide();
    }

    public void hideFloatView() {
        hide();
    }

    /** Puts the badge back on the screen it was last attached to. */
    public void restore() {
        FrameLayout content = container != null ? container.get() : null;
        if (floatView != null && content != null && floatView.getParent() == null) {
            content.addView(floatView);
        }
        updateVisibility();
    }

    public void release() {
        detach();
    }

    public void onActivityStart() {
        updateVisibility();
    }

    /** Visible only while shown and the user has coupons. */
    public void updateVisibility() {
        if (floatView != null) {
            floatView.setVisibility(showing && coupon > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
        updateText();
        updateVisibility();
    }

    private void updateText() {
        if (floatView != null) {
            floatView.setText(floatView.getContext().getString(R.string.library_float_coupon, coupon));
        }
    }
}
