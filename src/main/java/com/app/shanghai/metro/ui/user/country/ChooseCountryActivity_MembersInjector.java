package com.app.shanghai.metro.ui.user.country;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A {@link MembersInjector} of members into instances of {@link
 * ChooseCountryActivity}.
 */
public final class ChooseCountryActivity_MembersInjector implements MembersInjector<ChooseCountryActivity> {
  /**
   * Supplies the presenter set into the activity's field.
   */
  private final Provider<ChooseCountryPresenter>
      presenterProvider;

  public ChooseCountryActivity_MembersInjector(
      Provider<ChooseCountryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseCountryActivity> create(
      Provider<ChooseCountryPresenter>
          presenterProvider) {
    return new ChooseCountryActivity_MembersInjector(presenterProvider);
  }

  /** Injects a value into the {@code presenter} property of {@code instance}. */
  @Override
  public void injectMembers(ChooseCountryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on each injection; reuse depends on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
