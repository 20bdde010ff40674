/*
 * Assigns the activity's presenter field from a Provider, so each injection stores whatever
 * instance the provider returns. injectMembers casts its argument to RunInfoActivity, and
 * injectActivity rejects a null instance with NullPointerException before the provider is asked.
 */
package com.app.shanghai.metro.ui.running;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RunInfoActivity_MembersInjector implements MembersInjector {
  private final Provider<RunInfoPresenter> presenterProvider;

  public RunInfoActivity_MembersInjector(Provider<RunInfoPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RunInfoActivity> create(Provider<RunInfoPresenter> presenterProvider) {
      return new RunInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((RunInfoActivity) instance);
  }

  public void injectActivity(RunInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
