/*
 * Dagger factory for BomPresenter. get builds a presenter around the repository from
 * serviceProvider and then runs the members injector on it, creating a new instance on every call.
 */
package com.app.shanghai.metro.ui.bom;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BomPresenter_Factory implements Factory<BomPresenter> {
  private final MembersInjector<BomPresenter> membersInjector;
  private final Provider<MetroRepository> serviceProvider;

  public BomPresenter_Factory(MembersInjector<BomPresenter> membersInjector,     
      Provider<MetroRepository> serviceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BomPresenter get() {  
    // The constructor runs first and member injection second, so injected members are not yet set
    // inside the constructor.
    return MembersInjectors.injectMembers(membersInjector, new BomPresenter(serviceProvider.get()));  
  }

  public static Factory<BomPresenter> create(MembersInjector<BomPresenter> membersInjector,
      Provider<MetroRepository> serviceProvider) {
    return new BomPresenter_Factory(membersInjector, serviceProvider);
  }


}
