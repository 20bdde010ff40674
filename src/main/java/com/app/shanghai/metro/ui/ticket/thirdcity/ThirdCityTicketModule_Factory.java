/*
 * Dagger factory for ThirdCityTicketModule. create stores a members injector and a repository
 * provider, and each get call builds a new module from repositoryProvider.get() and then runs the
 * injector on it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ThirdCityTicketModule_Factory
    implements Factory<ThirdCityTicketModule> {
  private final MembersInjector<ThirdCityTicketModule> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public ThirdCityTicketModule_Factory(
      MembersInjector<ThirdCityTicketModule> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ThirdCityTicketModule get() {
    // Injection runs after the constructor, so injected members are filled on the built module,
    // and that same instance is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new ThirdCityTicketModule(repositoryProvider.get()));
  }

  public static Factory<ThirdCityTicketModule> create(
      MembersInjector<ThirdCityTicketModule> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new ThirdCityTicketModule_Factory(membersInjector, repositoryProvider);
  }
}
