/*
 * Assigns LineListActivity's presenter field from a Provider. create wraps the provider, and
 * injectMembers casts the untyped instance and hands it to injectActivity, which rejects null and
 * stores whatever the provider returns.
 */
package com.app.shanghai.metro.ui.line;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LineListActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    // An object that is not a LineListActivity fails here with a ClassCastException.
    injectActivity((LineListActivity) instance);
  }

  private final Provider<LineListPresenter> presenterProvider;

  public LineListActivity_MembersInjector(Provider<LineListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineListActivity> create(Provider<LineListPresenter> presenterProvider) {
    return new LineListActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(LineListActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = presenterProvider.get();
  }
}
