/*
 * Dagger members injector that fills InActivity's presenter field. Each injectMembers call asks
 * the provider again, so whether instances are shared depends on the provider.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InActivity_MembersInjector implements MembersInjector<InActivity> {
  private final Provider<InPresenter> presenterProvider;

  public InActivity_MembersInjector(Provider<InPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InActivity> create(Provider<InPresenter> presenterProvider) {  
      return new InActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InActivity instance) {  
    // A null target is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.presenter = presenterProvider.get();
  }
}
