/*
 * Dagger factory that builds each presenter by passing a repository from its provider to the
 * constructor, then runs the members injector on the new object before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.app.shanghai.metro.api.MetroRepository;
import javax.inject.Provider;

public final class XiaMenOpenPresenterFactory implements Factory<XiaMenOpenPresenter> {
  private final MembersInjector<XiaMenOpenPresenter> membersInjector;

  private final Provider<MetroRepository> apiServiceProvider;

  public XiaMenOpenPresenterFactory(
      MembersInjector<XiaMenOpenPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    // These asserts fire only when assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public XiaMenOpenPresenter get() {
    // Every get() constructs a new presenter, fetching its repository from the provider at that
    // moment.
    return MembersInjectors.injectMembers(
        membersInjector, new XiaMenOpenPresenter(apiServiceProvider.get()));
  }

  public static Factory<XiaMenOpenPresenter> create(
      MembersInjector<XiaMenOpenPresenter> membersInjector,
      Provider<MetroRepository> apiServiceProvider) {
    return new XiaMenOpenPresenterFactory(membersInjector, apiServiceProvider);
  }
}
