/*
 * Dagger member injector that assigns the activity's package-private presenter field from a
 * BillDetailPresenterImpl provider each time injectMembers runs.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillDetailAct_MembersInjector implements MembersInjector<BillDetailAct> {
  private final Provider<BillDetailPresenterImpl> provider;

  public BillDetailAct_MembersInjector(Provider<BillDetailPresenterImpl> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BillDetailAct> create(Provider<BillDetailPresenterImpl> provider) {  
    return new BillDetailAct_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BillDetailAct instance) {  
    // Rejects a null activity before any provider call.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.presenter = provider.get();
  }

}
