/*
 * Dagger member injector for the bill fragment. Build it through create or the constructor, then
 * call injectMembers once the fragment instance exists.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only presenter into the fragment, drawing a fresh value from the provider on each
 * injectMembers call.
 */
public final class ShanghaiBillFragmentMembersInjector implements MembersInjector<ShanghaiBillFragment> {
  private final Provider<AssetsFlowPresenter> provider;

  public ShanghaiBillFragmentMembersInjector(Provider<AssetsFlowPresenter> provider) {  
    // This assert runs only when the JVM has assertions enabled, so a null provider otherwise goes
    // unnoticed until injectMembers calls get.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ShanghaiBillFragment> create(Provider<AssetsFlowPresenter> provider) {  
    return new ShanghaiBillFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(ShanghaiBillFragment instance) {  
    // A null fragment fails here, before the provider is asked for a presenter.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.presenter = provider.get();
  }

}
