/*
 * Dagger members injector that fills BindPhoneActivity's presenter field from a provider. The raw
 * injectMembers casts its argument and delegates to injectFields.
 */
package com.app.shanghai.metro.ui.user.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindPhoneActivity_MembersInjector implements MembersInjector {
  private final Provider<BindPhonePresenterImpl> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((BindPhoneActivity) instance);
  }

  public BindPhoneActivity_MembersInjector(
      Provider<BindPhonePresenterImpl> presenterProvider) {
    // Java asserts run only when assertions are enabled, so a null provider is not caught in
    // normal builds.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<BindPhonePresenterImpl> presenterProvider) {
    return new BindPhoneActivity_MembersInjector(presenterProvider);
  }

  // Throws on a null activity; otherwise sets presenter to whatever the provider returns at this
  // call.
  public void injectFields(BindPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
