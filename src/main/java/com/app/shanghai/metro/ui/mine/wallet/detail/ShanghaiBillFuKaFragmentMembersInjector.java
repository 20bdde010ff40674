/*
 * Dagger member injector for the family card bill fragment. It holds one AssetsFlowPresenter
 * provider and assigns its output in injectMembers.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Same pattern as the sibling injector, but writes the family card fragment's own presenter
 * field.
 */
public final class ShanghaiBillFuKaFragmentMembersInjector implements MembersInjector<ShanghaiBillFuKaFragment> {
  private final Provider<AssetsFlowPresenter> provider;

  public ShanghaiBillFuKaFragmentMembersInjector(Provider<AssetsFlowPresenter> provider) {  
    // This check runs only when JVM assertions are on, so a null provider otherwise first fails at
    // injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ShanghaiBillFuKaFragment> create(Provider<AssetsFlowPresenter> provider) {  
    return new ShanghaiBillFuKaFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(ShanghaiBillFuKaFragment instance) {  
    // A null fragment throws here, so the provider is never called for it.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.presenter = provider.get();
  }

}
