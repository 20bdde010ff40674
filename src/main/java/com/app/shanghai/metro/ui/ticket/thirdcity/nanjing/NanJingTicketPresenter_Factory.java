/*
 * Dagger factory that builds a NanJingTicketPresenter from a MetroRepository provider and then
 * runs the members injector on it. Both dependencies are fixed at construction; get() makes a new
 * presenter on every call, and this factory caches nothing.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NanJingTicketPresenter_Factory implements Factory<NanJingTicketPresenter> {
  private final MembersInjector<NanJingTicketPresenter> membersInjector;

  /**
   * Supplies the MetroRepository given to the constructor.
   */
  private final Provider<MetroRepository> repositoryProvider;

  public NanJingTicketPresenter_Factory(MembersInjector<NanJingTicketPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {  
    // The asserts run only with assertions enabled; otherwise a null dependency fails later,
    // inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NanJingTicketPresenter get() {  
    // The repository is fetched from its provider on each call, and member injection runs after
    // the constructor, so injected members are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new NanJingTicketPresenter(repositoryProvider.get()));
  }

  public static Factory<NanJingTicketPresenter> create(MembersInjector<NanJingTicketPresenter> membersInjector, Provider<MetroRepository> repositoryProvider) {  
      return new NanJingTicketPresenter_Factory(membersInjector, repositoryProvider);
  }
}
