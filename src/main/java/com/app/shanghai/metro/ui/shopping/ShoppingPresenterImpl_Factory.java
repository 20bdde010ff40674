/*
 * Builds ShoppingPresenterImpl instances for injection. Each get call takes a repository and a
 * data helper from the providers, passes them to the constructor, and then runs the members
 * injector on the new object before returning it. The asserts reject null providers only when
 * assertions are enabled, and every get call builds a separate presenter.
 */
package com.app.shanghai.metro.ui.shopping;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShoppingPresenterImpl_Factory implements Factory<ShoppingPresenterImpl> {
  private final MembersInjector<ShoppingPresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  private final Provider<AppDataHelper> storeProvider;

  public ShoppingPresenterImpl_Factory(
      MembersInjector<ShoppingPresenterImpl> membersInjector,
      Provider<MetroRepository> apiProvider,
      Provider<AppDataHelper> storeProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public ShoppingPresenterImpl get() {
    // The constructor runs first and the injection second, so injected members are set on a fully
    // constructed object.
    return MembersInjectors.injectMembers(
        membersInjector, new ShoppingPresenterImpl(apiProvider.get(), storeProvider.get()));
  }

  public static Factory<ShoppingPresenterImpl> create(
      MembersInjector<ShoppingPresenterImpl> membersInjector,
      Provider<MetroRepository> apiProvider,
      Provider<AppDataHelper> storeProvider) {
    return new ShoppingPresenterImpl_Factory(membersInjector, apiProvider, storeProvider);
  }
}
