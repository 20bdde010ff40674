/*
 * Builds ApologyLetterPresenter on demand. Each get call takes a MetroRepository from
 * serviceProvider, passes it to the constructor, runs membersInjector on the new instance and
 * returns it. Both dependencies are checked only by assert, and create is a static shortcut for
 * the constructor.
 */
package com.app.shanghai.metro.ui.apologyletter;

import com.app.shanghai.metro.api.MetroRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApologyLetterPresenter_Factory implements Factory<ApologyLetterPresenter> {
  private final MembersInjector<ApologyLetterPresenter> membersInjector;

  private final Provider<MetroRepository> serviceProvider;

  public ApologyLetterPresenter_Factory(
      MembersInjector<ApologyLetterPresenter> membersInjector, 
      Provider<MetroRepository> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApologyLetterPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ApologyLetterPresenter(serviceProvider.get()));
  }

  public static Factory<ApologyLetterPresenter> create(
      MembersInjector<ApologyLetterPresenter> membersInjector, 
      Provider<MetroRepository> serviceProvider) {
    return new ApologyLetterPresenter_Factory(membersInjector, serviceProvider);
  }
}
