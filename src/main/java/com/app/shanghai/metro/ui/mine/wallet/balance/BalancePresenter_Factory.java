/*
 * Builds BalancePresenter instances for injection. get delegates to provideInstance, which
 * constructs a new presenter from the repository provider and runs the members injector on it
 * before returning it. A new presenter is created on every call.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BalancePresenter_Factory implements Factory {
  private final MembersInjector<BalancePresenter> membersInjector;

  private final Provider<MetroRepository> dataManagerProvider;

  @Override
  public Object get() {  
    return provideInstance();
  }

  public BalancePresenter_Factory(MembersInjector<BalancePresenter> membersInjector, Provider<MetroRepository> dataManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument is not
    // rejected here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public BalancePresenter provideInstance() {  
    return MembersInjectors.injectMembers(membersInjector, new BalancePresenter(dataManagerProvider.get()));
  }

  public static Factory<BalancePresenter> create(MembersInjector<BalancePresenter> membersInjector, Provider<MetroRepository> dataManagerProvider) {  
    return new BalancePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
