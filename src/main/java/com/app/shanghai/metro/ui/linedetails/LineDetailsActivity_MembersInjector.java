/*
 * Assigns LineDetailsActivity's presenter field from a Provider. create wraps the provider, and
 * injectMembers casts the untyped instance and hands it to injectActivity, which rejects null and
 * stores whatever the provider returns.
 */
package com.app.shanghai.metro.ui.linedetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LineDetailsActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    // An object that is not a LineDetailsActivity fails here with a ClassCastException.
    injectActivity((LineDetailsActivity) instance);
  }

  private final Provider<LineDetailsPresenter> presenterProvider;

  public LineDetailsActivity_MembersInjector(Provider<LineDetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineDetailsActivity> create(
      Provider<LineDetailsPresenter> presenterProvider) {
    return new LineDetailsActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(LineDetailsActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = presenterProvider.get();
  }
}
