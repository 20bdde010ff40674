/*
 * Dagger factory for InPresenter. Each get() builds a new presenter from a repository taken from
 * the provider, then runs member injection on it, so nothing is cached here and any sharing
 * depends on the component's scope.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InPresenter_Factory implements Factory<InPresenter> {
  private final MembersInjector<InPresenter> membersInjector;
  private final Provider<MetroRepository> dataServiceProvider;  
    public InPresenter_Factory(
        MembersInjector<InPresenter> membersInjector,
        Provider<MetroRepository> dataServiceProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InPresenter get() {  
    return this.createInstance();
  }

  public InPresenter createInstance() {  
    // Constructor injection comes first, then member injection on the same instance, which
    // injectMembers returns.
    return MembersInjectors.injectMembers(membersInjector, new InPresenter(dataServiceProvider.get()));
  }
  public static Factory<InPresenter> create(
        MembersInjector<InPresenter> membersInjector,
        Provider<MetroRepository> dataServiceProvider) {  
      return new InPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
