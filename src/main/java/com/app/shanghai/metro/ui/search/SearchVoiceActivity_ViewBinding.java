/*
 * Binds the voice search screen's four views into the activity's fields when constructed, and each
 * lookup throws if its id is missing from the source view. Unbind nulls those fields and then the
 * target, so calling it again throws. No listeners are attached here; the activity sets its own
 * touch listener on the voice bar.
 */
package com.app.shanghai.metro.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchVoiceActivity_ViewBinding<T extends SearchVoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchVoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyVoice = Utils.findRequiredViewAsType(source, 604963501, "field 'recyVoice'", RecyclerView.class);
    target.ivVoiceAnim = Utils.findRequiredViewAsType(source, 604963504, "field 'ivVoiceAnim'", ImageView.class);
    target.layVoice = Utils.findRequiredViewAsType(source, 604963502, "field 'layVoice'", LinearLayout.class);
    target.flVoice = Utils.findRequiredViewAsType(source, 604963503, "field 'flVoice'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyVoice = null;
    target.ivVoiceAnim = null;
    target.layVoice = null;
    target.flVoice = null;

    this.target = null;
  }
}
