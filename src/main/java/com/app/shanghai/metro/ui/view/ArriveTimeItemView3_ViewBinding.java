/*
 * Connects ArriveTimeItemView3 to its inflated layout. The constructor looks up each child by
 * numeric id, casts it, stores it in the target's field, and gives the clickable ones a listener
 * that forwards to target.onClick. The clickable views are also kept in private fields so that
 * unbind can detach their listeners. unbind then clears the target's view fields, the listeners
 * and the stored views, and a second call throws because target is null by then.
 */
package com.app.shanghai.metro.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.countdownview.CountdownViewNormal;

/**
 * T lets the same binding serve ArriveTimeItemView3 or any subclass of it.
 */
public class ArriveTimeItemView3_ViewBinding<T extends ArriveTimeItemView3> implements Unbinder {
    protected T target;

    /**
     * Each of these eight fields keeps a view that received a click listener, so unbind can clear
     * it.
     */
    private View startNameView;

    private View endNameView;

    private View startCountdownView;

    private View endCountdownView;

    private View startArriveView;

    private View endArriveView;

    private View startClickView;

    private View endClickView;

    @UiThread
    public ArriveTimeItemView3_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 604962990, "field 'tvStartName' and method 'onClick'");
        // castView checks the found view's type and throws with the same field name if it does not
        // match.
        target.tvStartName = Utils.castView(view, 604962990, "field 'tvStartName'", TextView.class);
        startNameView = view;
        // DebouncingOnClickListener filters out rapid repeat taps before target.onClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604962992, "field 'tvEndName' and method 'onClick'");
        target.tvEndName = Utils.castView(view, 604962992, "field 'tvEndName'", TextView.class);
        endNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five images only fill fields. They get no click listener, so they are not kept for
        // unbind.
        target.ivSmallLeft = Utils.findRequiredViewAsType(source, 604964373, "field 'ivSmallLeft'", ImageView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, 604964374, "field 'ivLeft'", ImageView.class);
        target.ivSmallRight = Utils.findRequiredViewAsType(source, 604964376, "field 'ivSmallRight'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, 604964375, "field 'ivRight'", ImageView.class);
        target.ivLine = Utils.findRequiredViewAsType(source, 604964065, "field 'ivLine'", ImageView.class);
        // The countdown views are clickable too, so tapping a running countdown reaches onClick
        // the same way as tapping the texts.
        view = Utils.findRequiredView(source, 604964368, "field 'cvStart' and method 'onClick'");
        target.cvStart = Utils.castView(view, 604964368, "field 'cvStart'", CountdownViewNormal.class);
        startCountdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604964371, "field 'cvEnd' and method 'onClick'");
        target.cvEnd = Utils.castView(view, 604964371, "field 'cvEnd'", CountdownViewNormal.class);
        endCountdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604964369, "field 'tvStartArrive' and method 'onClick'");
        target.tvStartArrive = Utils.castView(view, 604964369, "field 'tvStartArrive'", TextView.class);
        startArriveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604964372, "field 'tvEndArrive' and method 'onClick'");
        target.tvEndArrive = Utils.castView(view, 604964372, "field 'tvEndArrive'", TextView.class);
        endArriveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two ids get only a click listener and have no field; they correspond to
        // R.id.layStartClick and R.id.layEndClick in onClick.
        view = Utils.findRequiredView(source, 604964367, "method 'onClick'");
        startClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604964370, "method 'onClick'");
        endClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Callable only once, because target doubles as the bound flag.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvStartName = null;
        target.tvEndName = null;
        target.ivSmallLeft = null;
        target.ivLeft = null;
        target.ivSmallRight = null;
        target.ivRight = null;
        target.ivLine = null;
        target.cvStart = null;
        target.cvEnd = null;
        target.tvStartArrive = null;
        target.tvEndArrive = null;

        // Each listener is removed before its view reference is dropped, so the anonymous
        // listeners stop holding on to the target.
        startNameView.setOnClickListener(null);
        startNameView = null;
        endNameView.setOnClickListener(null);
        endNameView = null;
        startCountdownView.setOnClickListener(null);
        startCountdownView = null;
        endCountdownView.setOnClickListener(null);
        endCountdownView = null;
        startArriveView.setOnClickListener(null);
        startArriveView = null;
        endArriveView.setOnClickListener(null);
        endArriveView = null;
        startClickView.setOnClickListener(null);
        startClickView = null;
        endClickView.setOnClickListener(null);
        endClickView = null;

        // Clearing target last marks the binding as released, and a repeat call then fails the
        // check above.
        this.target = null;
    }
}
