package com.app.shanghai.metro.ui.user.verificationsecond;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

/**
 * Dagger member injector that sets ConfimCerIdActivity.service from the provider.
 */
public final class ConfimCerIdActivity_MembersInjector implements MembersInjector<ConfimCerIdActivity> {
  private final Provider<MetroRepository> serviceProvider;

  public ConfimCerIdActivity_MembersInjector(Provider<MetroRepository> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(ConfimCerIdActivity instance) {
    if (instance == null) {
      // Refuses a null activity rather than failing later on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new provider lookup is made on each injection, and whether it returns a shared instance
    // depends on the provider's scope.
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<ConfimCerIdActivity> create(Provider<MetroRepository> serviceProvider) {
    return new ConfimCerIdActivity_MembersInjector(serviceProvider);
  }
}
