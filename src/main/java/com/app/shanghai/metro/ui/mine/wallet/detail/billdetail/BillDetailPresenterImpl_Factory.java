/*
 * Dagger factory that builds a new BillDetailPresenterImpl on every get call. It passes in a
 * MetroRepository from its provider and then runs the presenter's member injector on the new
 * instance.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BillDetailPresenterImpl_Factory implements Factory<BillDetailPresenterImpl> {
  private final MembersInjector<BillDetailPresenterImpl> membersInjector;

  private final Provider<MetroRepository> serviceProvider;  

  public BillDetailPresenterImpl_Factory(MembersInjector<BillDetailPresenterImpl> membersInjector, Provider<MetroRepository> serviceProvider) {  
    // These asserts run only with JVM assertions enabled. Without them, a null argument first
    // fails inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BillDetailPresenterImpl get() {  
    // Construction happens first and member injection second, so constructor code cannot rely on
    // injected members. injectMembers hands back the instance it just injected.
    return MembersInjectors.injectMembers(membersInjector, new BillDetailPresenterImpl(serviceProvider.get()));  
  }

  public static Factory<BillDetailPresenterImpl> create(MembersInjector<BillDetailPresenterImpl> membersInjector, Provider<MetroRepository> serviceProvider) {  
    return new BillDetailPresenterImpl_Factory(membersInjector, serviceProvider);
  }
}
