/*
 * Binds the thirteen views of the report-detail layout into LossDetailActivity's fields by id, and
 * clears them on unbind. No listeners are attached, so unbind only nulls those fields and this
 * binding's own target reference.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class LossDetailActivity_ViewBinding<T extends LossDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LossDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not of the
    // requested class, and the quoted field name goes into the message. Lookups run in this order,
    // so the first missing view stops binding and the later fields stay unset.
    target.lay_lossdetail_list = Utils.findRequiredViewAsType(source, R.id.lay_lossdetail_list, "field 'lay_lossdetail_list'", LinearLayout.class);
    target.tvLossDetailListNo = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_list_no, "field 'tvLossDetailListNo'", TextView.class);
    target.tvLossDetailState = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_state, "field 'tvLossDetailState'", TextView.class);
    target.tvLossDetailSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_submit_time, "field 'tvLossDetailSubmitTime'", TextView.class);
    target.tvLossDetailname = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_name, "field 'tvLossDetailname'", TextView.class);
    target.tvLossDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_phone, "field 'tvLossDetailPhone'", TextView.class);
    target.tvLossDetailEmail = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_email, "field 'tvLossDetailEmail'", TextView.class);
    target.tvLossDetailTypeParent = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_type_parent, "field 'tvLossDetailTypeParent'", TextView.class);
    target.tvLossDetailTypeChild = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_type_child, "field 'tvLossDetailTypeChild'", TextView.class);
    target.tvLossDetailStationLine = Utils.findRequiredViewAsType(source, R.id.tv_lossdetail_station_line, "field 'tvLossDetailStationLine'", TextView.class);
    target.tvLossDetailStationLineValue = Utils.findRequiredViewAsType(source, R.id.tv_lossdetail_station_line_value, "field 'tvLossDetailStationLineValue'", TextView.class);
    target.tvLossDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_date, "field 'tvLossDetailDate'", TextView.class);
    target.tvLossDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_loss_detail_time, "field 'tvLossDetailTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and checking it makes a second unbind throw IllegalStateException
    // instead of writing into a released activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the activity no longer holds its views, and any later use of
    // them throws NullPointerException.
    target.lay_lossdetail_list = null;
    target.tvLossDetailListNo = null;
    target.tvLossDetailState = null;
    target.tvLossDetailSubmitTime = null;
    target.tvLossDetailname = null;
    target.tvLossDetailPhone = null;
    target.tvLossDetailEmail = null;
    target.tvLossDetailTypeParent = null;
    target.tvLossDetailTypeChild = null;
    target.tvLossDetailStationLine = null;
    target.tvLossDetailStationLineValue = null;
    target.tvLossDetailDate = null;
    target.tvLossDetailTime = null;

    // Clearing target last is what makes the check above reject another unbind.
    this.target = null;
  }
}
