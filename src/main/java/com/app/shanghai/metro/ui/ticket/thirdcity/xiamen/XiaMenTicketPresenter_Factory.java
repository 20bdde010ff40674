/*
 * Builds a new presenter on each get(). It takes the repository from its provider, constructs the
 * presenter, then runs the members injector over it and returns that same object.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XiaMenTicketPresenter_Factory implements Factory<XiaMenTicketPresenter> {
  private final MembersInjector<XiaMenTicketPresenter> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public XiaMenTicketPresenter_Factory(
      MembersInjector<XiaMenTicketPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider fails later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public XiaMenTicketPresenter get() {
    return createInstance();
  }

  public XiaMenTicketPresenter createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new XiaMenTicketPresenter(repositoryProvider.get()));
  }

  /**
   * create is the static entry that wires the two providers into a factory.
   */
  public static Factory<XiaMenTicketPresenter> create(
      MembersInjector<XiaMenTicketPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new XiaMenTicketPresenter_Factory(membersInjector, repositoryProvider);
  }
}
