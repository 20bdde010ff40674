/*
 * Builds AssetsFlowPresenter instances for dependency injection. Each get() creates a new
 * presenter from the repository the provider returns and then passes it through the members
 * injector. The null checks in the constructor are Java assert statements, so they only take
 * effect when the JVM runs with assertions enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AssetsFlowPresenter_Factory implements Factory<AssetsFlowPresenter> {
  private final MembersInjector<AssetsFlowPresenter> membersInjector;

  private final Provider<MetroRepository> provider;

  public AssetsFlowPresenter_Factory(
      MembersInjector<AssetsFlowPresenter> membersInjector,
      Provider<MetroRepository> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AssetsFlowPresenter get() {
    // Construction comes first and member injection second, so the injector works on a presenter
    // that already holds its repository.
    return MembersInjectors.injectMembers(
        membersInjector, new AssetsFlowPresenter(provider.get()));
  }

  public static Factory<AssetsFlowPresenter> create(
      MembersInjector<AssetsFlowPresenter> membersInjector,
      Provider<MetroRepository> provider) {
    return new AssetsFlowPresenter_Factory(membersInjector, provider);
  }
}
