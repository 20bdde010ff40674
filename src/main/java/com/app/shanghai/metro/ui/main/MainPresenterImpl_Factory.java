/*
 * Builds MainPresenterImpl instances for dependency injection. Every call to get makes a new
 * presenter from the repository the provider supplies. It then runs the members injector over that
 * presenter before returning it. create is a static wrapper around the constructor.
 */
package com.app.shanghai.metro.ui.main;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MainPresenterImpl_Factory implements Factory<MainPresenterImpl> {
  private final MembersInjector<MainPresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public MainPresenterImpl_Factory(
      MembersInjector<MainPresenterImpl> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    // These asserts run only with assertions enabled. Otherwise a null argument fails later, when
    // get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainPresenterImpl get() {
    return newInstance();
  }

  public MainPresenterImpl newInstance() {
    // The presenter is built first so the repository is already in place before the injector sets
    // any fields.
    return MembersInjectors.injectMembers(membersInjector, new MainPresenterImpl(apiServiceProvider.get()));
  }

  public static Factory<MainPresenterImpl> create(
      MembersInjector<MainPresenterImpl> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new MainPresenterImpl_Factory(membersInjector, apiServiceProvider);
  }
}
