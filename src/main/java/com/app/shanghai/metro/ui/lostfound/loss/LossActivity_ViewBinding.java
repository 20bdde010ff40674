/*
 * Binds the lost-item form's views from a source View into the fields of a LossActivity and later
 * clears them. The constructor looks up each view ID with Utils.findRequiredView or
 * findRequiredViewAsType, which throw with the quoted field description when a view is missing or
 * has the wrong type. unbind nulls every field it set and then the target, so one instance binds
 * once and unbinds once. A second unbind throws.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class LossActivity_ViewBinding<T extends LossActivity> implements Unbinder {
  /**
   * The bound activity. It stays non-null until unbind, and that state is what unbind checks.
   */
  protected T target;

  @UiThread
  public LossActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fields checked as TextView also accept an EditText from the layout, because EditText extends
    // TextView.
    target.etLossName = Utils.findRequiredViewAsType(source, R.id.et_loss_name, "field 'etLossName'", TextView.class);
    target.etLossPhone = Utils.findRequiredViewAsType(source, R.id.et_LossPhone, "field 'etLossPhone'", TextView.class);
    target.lyLossStation = Utils.findRequiredViewAsType(source, R.id.ly_loss_station, "field 'lyLossStation'", RelativeLayout.class);
    // icon_red, icon_gray and lineLossIDNo use the untyped lookup, so they are bound as plain View
    // with no type check.
    target.icon_red = Utils.findRequiredView(source, R.id.icon_red, "field 'icon_red'");
    target.tvLossStation1 = Utils.findRequiredViewAsType(source, R.id.tv_loss_station1, "field 'tvLossStation1'", TextView.class);
    target.tvLossStation2 = Utils.findRequiredViewAsType(source, R.id.tv_loss_station2, "field 'tvLossStation2'", TextView.class);
    target.lyLossLine = Utils.findRequiredViewAsType(source, R.id.ly_loss_line, "field 'lyLossLine'", RelativeLayout.class);
    target.icon_gray = Utils.findRequiredView(source, R.id.icon_gray, "field 'icon_gray'");
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_loss_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_loss_line2, "field 'tvLine2'", TextView.class);
    // The parent and child type rows are separate containers, each paired with a TextView for its
    // value.
    target.lyLossTypeParent = Utils.findRequiredViewAsType(source, R.id.ly_loss_typeparent, "field 'lyLossTypeParent'", RelativeLayout.class);
    target.tvLossTypeParent = Utils.findRequiredViewAsType(source, R.id.tv_losstypeparent, "field 'tvLossTypeParent'", TextView.class);
    target.lyLossTypeChild = Utils.findRequiredViewAsType(source, R.id.ly_loss_typechild, "field 'lyLossTypeChild'", RelativeLayout.class);
    target.tvLossTypeChild = Utils.findRequiredViewAsType(source, R.id.tv_losstypechild, "field 'tvLossTypeChild'", TextView.class);
    target.lay_type_list = Utils.findRequiredViewAsType(source, R.id.lay_type_list, "field 'lay_type_list'", LinearLayout.class);
    // The time section has a container and a TextView each for the time, start time and end time.
    target.lyLossTime = Utils.findRequiredViewAsType(source, R.id.ly_loss_time, "field 'lyLossTime'", RelativeLayout.class);
    target.lyLossStartTime = Utils.findRequiredViewAsType(source, R.id.ly_loss_start_time, "field 'lyLossStartTime'", RelativeLayout.class);
    target.lyLossEndTime = Utils.findRequiredViewAsType(source, R.id.ly_loss_end_time, "field 'lyLossEndTime'", RelativeLayout.class);
    target.tvLossTime = Utils.findRequiredViewAsType(source, R.id.tv_losslostime, "field 'tvLossTime'", TextView.class);
    target.tvLossStartTime = Utils.findRequiredViewAsType(source, R.id.tv_losslostStime, "field 'tvLossStartTime'", TextView.class);
    target.tvLossEndTime = Utils.findRequiredViewAsType(source, R.id.tv_losslostEtime, "field 'tvLossEndTime'", TextView.class);
    // edtLossDetail is checked as EditText; tvCountNo is a TextView bound next to it.
    target.edtLossDetail = Utils.findRequiredViewAsType(source, R.id.et_loss_detail, "field 'edtLossDetail'", EditText.class);
    target.tvCountNo = Utils.findRequiredViewAsType(source, R.id.tv_count_no, "field 'tvCountNo'", TextView.class);
    // tvSubmit is checked against Button, so a different widget type in the layout throws here.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    // The ID rows are bound last: a divider view, the ID-type chooser and its text, and the
    // ID-number row and input.
    target.lineLossIDNo = Utils.findRequiredView(source, R.id.line_loss_idno, "field 'lineLossIDNo'");
    target.lyLossChooseID = Utils.findRequiredViewAsType(source, R.id.ly_loss_idcard, "field 'lyLossChooseID'", RelativeLayout.class);
    target.lyLossIDNo = Utils.findRequiredViewAsType(source, R.id.ly_loss_idno, "field 'lyLossIDNo'", RelativeLayout.class);
    target.etLossIDNo = Utils.findRequiredViewAsType(source, R.id.et_loss_idno, "field 'etLossIDNo'", EditText.class);
    target.tvLossChooseID = Utils.findRequiredViewAsType(source, R.id.tv_losslosidcard, "field 'tvLossChooseID'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first. The null check makes a repeated unbind throw instead of
    // passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled, so the activity no longer references its views.
    // Code in LossActivity that reads these fields after unbind gets null.
    target.etLossName = null;
    target.etLossPhone = null;
    target.lyLossStation = null;
    target.icon_red = null;
    target.tvLossStation1 = null;
    target.tvLossStation2 = null;
    target.lyLossLine = null;
    target.icon_gray = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.lyLossTypeParent = null;
    target.tvLossTypeParent = null;
    target.lyLossTypeChild = null;
    target.tvLossTypeChild = null;
    target.lay_type_list = null;
    target.lyLossTime = null;
    target.lyLossStartTime = null;
    target.lyLossEndTime = null;
    target.tvLossTime = null;
    target.tvLossStartTime = null;
    target.tvLossEndTime = null;
    target.edtLossDetail = null;
    target.tvCountNo = null;
    target.tvSubmit = null;
    target.lineLossIDNo = null;
    target.lyLossChooseID = null;
    target.lyLossIDNo = null;
    target.etLossIDNo = null;
    target.tvLossChooseID = null;

    // Clearing target last is what marks this binding as used. Any later unbind hits the exception
    // above.
    this.target = null;
  }
}
