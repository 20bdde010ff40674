package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

/**
 * Dagger factory for PayTypePresenterImpl. Each get() constructs a new presenter from the
 * repository the provider returns, then runs the members injector on it and returns that same
 * instance.
 */
public final class PayTypePresenterImplFactory implements Factory<PayTypePresenterImpl> {
  private final MembersInjector<PayTypePresenterImpl> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public PayTypePresenterImplFactory(MembersInjector<PayTypePresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider) {
    // These asserts are evaluated only when assertions are enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PayTypePresenterImpl get() {
    return newInstance();
  }

public PayTypePresenterImpl newInstance() {
  	// MembersInjectors.injectMembers returns the instance it injected, so callers always receive a
  	// member-injected presenter.
  	return MembersInjectors.injectMembers(membersInjector, new PayTypePresenterImpl(apiServiceProvider.get()));
  }

public static Factory<PayTypePresenterImpl> create(MembersInjector<PayTypePresenterImpl> membersInjector, Provider<MetroRepository> apiServiceProvider) {
    return new PayTypePresenterImplFactory(membersInjector, apiServiceProvider);
  }
}
