/*
 * Sets the activity's presenter field from a Provider. injectMembers casts the Object to
 * LineListRunActivity, so any other type fails with ClassCastException. A null instance is
 * rejected with NullPointerException before the provider is consulted.
 */
package com.app.shanghai.metro.ui.runtimelist;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LineListRunActivity_MembersInjector implements MembersInjector {
  private final Provider<LineListRunPresenter> presenterProvider;

  public LineListRunActivity_MembersInjector(Provider<LineListRunPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineListRunActivity> create(Provider<LineListRunPresenter> presenterProvider) {
      return new LineListRunActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((LineListRunActivity) instance);
  }

  public void injectActivity(LineListRunActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
