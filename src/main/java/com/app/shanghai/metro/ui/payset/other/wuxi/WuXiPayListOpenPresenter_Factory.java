/*
 * Builds a WuXiPayListOpenPresenter on each get call. It constructs the presenter with the
 * repository from apiProvider, then passes it through the members injector before returning it.
 * The constructor asserts both dependencies are non-null, which only takes effect when Java
 * assertions are enabled. create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WuXiPayListOpenPresenter_Factory implements Factory<WuXiPayListOpenPresenter> {
  private final MembersInjector<WuXiPayListOpenPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public WuXiPayListOpenPresenter_Factory(
      MembersInjector<WuXiPayListOpenPresenter> membersInjector,
      Provider<MetroRepository> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public WuXiPayListOpenPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WuXiPayListOpenPresenter(apiProvider.get()));
  }

  public static Factory<WuXiPayListOpenPresenter> create(
      MembersInjector<WuXiPayListOpenPresenter> membersInjector,
      Provider<MetroRepository> apiProvider) {
      return new WuXiPayListOpenPresenter_Factory(membersInjector, apiProvider);
  }
}
