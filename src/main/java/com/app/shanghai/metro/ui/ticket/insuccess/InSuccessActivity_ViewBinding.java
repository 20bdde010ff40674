/*
 * Connects InSuccessActivity's layout to its fields and click handler through ButterKnife. The
 * constructor looks up each view by id, failing if any is missing, and stores it on the target.
 * For tv_home_tick, back and tv_home it installs a listener that forwards to target.onClick; only
 * tv_home_tick is both a field and a click source. unbind reverses this: it nulls the fields,
 * removes the three listeners and clears target, so a second unbind throws.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.VideoJzvdStd;
import com.bigkoo.convenientbanner.ConvenientBanner;

import me.relex.circleindicator.CircleIndicator;

public class InSuccessActivity_ViewBinding<T extends InSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners set on these three views.
   */
  private View tvHomeTickView;

  private View backView;

  private View tvHomeView;

  @UiThread
  public InSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvInStationName = Utils.findRequiredViewAsType(source, R.id.tv_instation_name, "field 'tvInStationName'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ConvenientBanner.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.videoJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoJzvdStd, "field 'videoJzvdStd'", VideoJzvdStd.class);
    view = Utils.findRequiredView(source, R.id.tv_home_tick, "field 'tvHomeTick' and method 'onClick'");
    target.tvHomeTick = Utils.castView(view, R.id.tv_home_tick, "field 'tvHomeTick'", TextView.class);
    tvHomeTickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call, so a
    // quick double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layAdvDetail = Utils.findRequiredViewAsType(source, R.id.lay_adv_detail, "field 'layAdvDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onClick'");
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an already-unbound instance, so a second unbind fails loudly instead of
    // writing to cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInStationName = null;
    target.imgInfo = null;
    target.tvSecond = null;
    target.viewPager = null;
    target.circleIndicator = null;
    target.ivDot = null;
    target.videoJzvdStd = null;
    target.tvHomeTick = null;
    target.layAdvDetail = null;

    tvHomeTickView.setOnClickListener(null);
    tvHomeTickView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;

    this.target = null;
  }
}
