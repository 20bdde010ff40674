/*
 * Dagger members injector that assigns BomActivity's presenter from a provider, throwing on a null
 * activity. BomActivity relies on this field being set before createPresenter.
 */
package com.app.shanghai.metro.ui.bom;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BomActivity_MembersInjector implements MembersInjector<BomActivity> {
  private final Provider<BomPresenter> provider;

  public BomActivity_MembersInjector(Provider<BomPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(BomActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A missing assignment here would make createPresenter fail on attachView.
    instance.presenter = provider.get();
  }

  public static MembersInjector<BomActivity> create(Provider<BomPresenter> provider) {
    return new BomActivity_MembersInjector(provider);
  }
}
