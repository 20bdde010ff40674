/*
 * Binds MainActivity's view fields and tab titles from an inflated layout, and clears them again.
 * The constructor looks up six views by id, checking that each is present and of the right type.
 * It then reads the navigation_tab string array from the source view's resources. unbind nulls the
 * six view fields and the target, and a second unbind throws.
 */
package com.app.shanghai.metro.ui.main;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.MainBottomNavigationView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the requested class;
    // for example, tv_network must be a TextView.
    target.mTvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mTvNetwork'", TextView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'mNavigationView'", MainBottomNavigationView.class);
    target.guide1 = Utils.findRequiredViewAsType(source, R.id.guide1, "field 'guide1'", LinearLayout.class);
    target.guide2 = Utils.findRequiredViewAsType(source, R.id.guide2, "field 'guide2'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", FrameLayout.class);
    target.tv_mine_count = Utils.findRequiredViewAsType(source, R.id.tv_mine_count, "field 'tv_mine_count'", TextView.class);
    Resources res = source.getResources();
    // mTabArray comes from resources rather than from the layout, and unbind leaves it set.
    target.mTabArray = res.getStringArray(R.array.navigation_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNetwork = null;
    target.mNavigationView = null;
    target.guide1 = null;
    target.guide2 = null;
    target.rlContent = null;
    target.tv_mine_count = null;

    this.target = null;
  }
}
