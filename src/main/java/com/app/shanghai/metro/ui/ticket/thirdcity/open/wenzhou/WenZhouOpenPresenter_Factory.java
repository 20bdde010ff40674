/*
 * Builds a new WenZhouOpenPresenter on every get(). It takes a MetroRepository from the provider,
 * passes it to the constructor, then runs the members injector on the result before returning it.
 * Nothing is cached, so each call yields a separate presenter. The asserts in the constructor only
 * check when assertions are enabled.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WenZhouOpenPresenter_Factory implements Factory<WenZhouOpenPresenter> {
  private final MembersInjector<WenZhouOpenPresenter> membersInjector;
  private final Provider<MetroRepository> apiProvider;  

  public WenZhouOpenPresenter_Factory(MembersInjector<WenZhouOpenPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public WenZhouOpenPresenter get() {  
    return createPresenter();
  }

  public WenZhouOpenPresenter createPresenter() {  
    return MembersInjectors.injectMembers(membersInjector, new WenZhouOpenPresenter(apiProvider.get()));
  }

  public static Factory<WenZhouOpenPresenter> create(MembersInjector<WenZhouOpenPresenter> membersInjector, Provider<MetroRepository> apiProvider) {
    return new WenZhouOpenPresenter_Factory(membersInjector, apiProvider);
  }

}
