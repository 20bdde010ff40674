/*
 * Dagger factory that makes a new WenZhouTicketPresenter on every get: it pulls a repository from
 * its provider, constructs the presenter, then runs the members injector on it before returning.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WenZhouTicketPresenter_Factory implements Factory<WenZhouTicketPresenter> {
  private final MembersInjector<WenZhouTicketPresenter> membersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public WenZhouTicketPresenter_Factory(
      MembersInjector<WenZhouTicketPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WenZhouTicketPresenter get() {
    // The presenter constructor is package-private, so this factory must sit in the same package;
    // member injection runs after construction, so injected fields are still unset inside the
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new WenZhouTicketPresenter(repositoryProvider.get()));
  }

  public static Factory<WenZhouTicketPresenter> create(
      MembersInjector<WenZhouTicketPresenter> membersInjector,
      Provider<MetroRepository> repositoryProvider) {
    return new WenZhouTicketPresenter_Factory(membersInjector, repositoryProvider);
  }
}
