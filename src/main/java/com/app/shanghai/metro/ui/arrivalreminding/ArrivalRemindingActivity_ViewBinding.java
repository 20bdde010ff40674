/*
 * Connects ArrivalRemindingActivity's fields to views found by id under the given root, and routes
 * clicks on three of those views to the activity's onClick. The constructor fills every field at
 * once and keeps the clickable views in its own fields so that unbind can later detach their
 * listeners. unbind clears the activity's fields and then its own target, so a second call throws.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.ui.arrivalreminding.view.ArrivalTimeView;

/**
 * The type parameter lets the same binding fill the fields of any subclass of the activity.
 */
public class ArrivalRemindingActivity_ViewBinding<T extends ArrivalRemindingActivity> implements Unbinder {
  protected T target;

  private View layTipsView;

  private View lineArrowView;

  private View secondArrowView;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has another type,
   * so a layout that drops one of these ids fails here at bind time. The description strings only
   * name the field or method in that error.
   */
  @UiThread
  public ArrivalRemindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyLine = Utils.findRequiredViewAsType(source, 604963010, "field 'recyLine'", RecyclerView.class);
    target.tvStartName = Utils.findRequiredViewAsType(source, 604962990, "field 'tvStartName'", TextView.class);
    target.tvEndName = Utils.findRequiredViewAsType(source, 604962992, "field 'tvEndName'", TextView.class);
    target.layFirstTime = Utils.findRequiredViewAsType(source, 604963016, "field 'layFirstTime'", LinearLayout.class);
    target.tvCurrentStation = Utils.findRequiredViewAsType(source, 604963015, "field 'tvCurrentStation'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, 604962991, "field 'ivArrow'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, 604962989, "field 'tvNotice'", ScrollTextView.class);
    // layTips is both a bound field and a click target, so the same view is cast to LinearLayout
    // for the field and kept as a plain View for removing its listener.
    view = Utils.findRequiredView(source, 604963011, "field 'layTips' and method 'onClick'");
    target.layTips = Utils.castView(view, 604963011, "field 'layTips'", LinearLayout.class);
    layTipsView = view;
    // All three click targets call the same onClick, so the activity has to tell them apart by the
    // clicked view's id; the debouncing wrapper ignores a click that arrives before the main
    // thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layBlueTips = Utils.findRequiredViewAsType(source, 604963008, "field 'layBlueTips'", LinearLayout.class);
    target.arrivalView = Utils.findRequiredViewAsType(source, 604963017, "field 'arrivalView'", ArrivalTimeView.class);
    target.fmDown = Utils.findRequiredViewAsType(source, 604963021, "field 'fmDown'", FrameLayout.class);
    target.layTop = Utils.findRequiredViewAsType(source, 604963020, "field 'layTop'", LinearLayout.class);
    target.carriageViewNew = Utils.findRequiredViewAsType(source, 604963018, "field 'carriageViewNew'", CarriageViewNew.class);
    target.tvLineNotice = Utils.findRequiredViewAsType(source, 604963019, "field 'tvLineNotice'", TextView.class);
    // This view and the next have no field in the activity; they are looked up only to attach the
    // click.
    view = Utils.findRequiredView(source, 604963009, "method 'onClick'");
    lineArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963014, "method 'onClick'");
    secondArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The null check on target makes a second unbind throw instead of clearing again. Removing the
   * listeners stops the views from calling back into the activity once it is unbound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyLine = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.layFirstTime = null;
    target.tvCurrentStation = null;
    target.ivArrow = null;
    target.tvNotice = null;
    target.layTips = null;
    target.layBlueTips = null;
    target.arrivalView = null;
    target.fmDown = null;
    target.layTop = null;
    target.carriageViewNew = null;
    target.tvLineNotice = null;

    layTipsView.setOnClickListener(null);
    layTipsView = null;
    lineArrowView.setOnClickListener(null);
    lineArrowView = null;
    secondArrowView.setOnClickListener(null);
    secondArrowView = null;

    this.target = null;
  }
}
