/*
 * Connects UserInfoActivity's view fields and click handlers to the inflated layout, and undoes
 * that on unbind. The constructor finds each view by id, casts it and assigns it to the target's
 * package-visible fields. The nickname label and the authentication row get debouncing listeners
 * that forward to target.onClick. unbind nulls every field, removes the two listeners and drops
 * the target; a second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.CircleImageView;
import com.app.shanghai.metro.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listeners placed on these two views.
   */
  private View nickNameView;
  private View authView;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mImgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgUserHead'", CircleImageView.class);
    // The nickname label is both a bound field and a click source, so it is found once and reused
    // for the cast and the listener.
    View nickView = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onClick'");
    target.mTvNickName = Utils.castView(nickView, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    nickNameView = nickView;
    nickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mLayUserHead = Utils.findRequiredViewAsType(source, R.id.lay_user_head, "field 'mLayUserHead'", LinearLayout.class);
    // The authentication row has no field; it is looked up only to attach the click forwarder.
    View authClickView = Utils.findRequiredView(source, R.id.lay_authentication, "method 'onClick'");

    authView = authClickView;
    authClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T boundTarget = this.target;
    if (boundTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      boundTarget.mImgUserHead = null;
      boundTarget.mTvNickName = null;
      boundTarget.mTvPhone = null;
      boundTarget.mTvAuthentication = null;
      boundTarget.mTvSex = null;
      boundTarget.mTvAge = null;
      boundTarget.mTvLevel = null;
      boundTarget.mImgRight = null;
      boundTarget.mLayUserHead = null;
      nickNameView.setOnClickListener(null);
      nickNameView = null;
      authView.setOnClickListener(null);
      authView = null;
      this.target = null;
    }
  }
}
