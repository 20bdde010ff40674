/*
 * Dagger factory for OpenRidingPresenterImpl. Each get() constructs a new presenter from the
 * repository the provider supplies, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class OpenRidingPresenterImplFactory implements Factory<OpenRidingPresenterImpl> {
  private final MembersInjector<OpenRidingPresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public OpenRidingPresenterImplFactory(MembersInjector<OpenRidingPresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OpenRidingPresenterImpl get() {
    return newInstance();
  }

public OpenRidingPresenterImpl newInstance() {
  	// MembersInjectors.injectMembers returns the instance it injected, so the caller receives the
  	// presenter after member injection.
  	return MembersInjectors.injectMembers(membersInjector, new OpenRidingPresenterImpl(apiServiceProvider.get()));
  }

public static Factory<OpenRidingPresenterImpl> create(MembersInjector<OpenRidingPresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider) {
    return new OpenRidingPresenterImplFactory(membersInjector, apiServiceProvider);
  }
}
