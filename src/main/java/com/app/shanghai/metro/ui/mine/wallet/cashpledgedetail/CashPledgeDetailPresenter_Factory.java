/*
 * Creates CashPledgeDetailPresenter instances. get delegates to provideInstance, which builds a
 * new presenter around the repository from dataManagerProvider and runs the members injector on it
 * before returning it, so every call yields a fresh instance.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CashPledgeDetailPresenter_Factory implements Factory {
  private final MembersInjector<CashPledgeDetailPresenter> membersInjector;

  private final Provider<MetroRepository> dataManagerProvider;

  @Override
  public Object get() {  
    return provideInstance();
  }

  public CashPledgeDetailPresenter_Factory(MembersInjector<CashPledgeDetailPresenter> membersInjector, Provider<MetroRepository> dataManagerProvider) {  
    // These asserts only fire with assertions enabled; otherwise null arguments surface later,
    // when provideInstance uses them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public CashPledgeDetailPresenter provideInstance() {  
    return MembersInjectors.injectMembers(membersInjector, new CashPledgeDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<CashPledgeDetailPresenter> create(MembersInjector<CashPledgeDetailPresenter> membersInjector, Provider<MetroRepository> dataManagerProvider) {  
    return new CashPledgeDetailPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
