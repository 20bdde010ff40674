/*
 * Creates the presenter for the injection graph: each get builds a new instance around the
 * repository from its provider, then runs the members injector over it before returning it. Both
 * dependencies are checked with assert at construction, which fires only when assertions are
 * enabled.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.api.MetroRepository;

public final class NanJingBillPresenterFactory implements Factory<NanJingBillPresenter> {
  private final MembersInjector<NanJingBillPresenter> presenterMembersInjector;

  private final Provider<MetroRepository> repositoryProvider;

  public NanJingBillPresenterFactory(MembersInjector<NanJingBillPresenter> presenterMembersInjector, Provider<MetroRepository> repositoryProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NanJingBillPresenter get() {
    return createPresenter();
  }

  public NanJingBillPresenter createPresenter() {
    // MembersInjectors.injectMembers returns the same presenter it was given, after injection.
    return MembersInjectors.injectMembers(presenterMembersInjector,new NanJingBillPresenter(repositoryProvider.get()));
  }

  public static Factory<NanJingBillPresenter> create(MembersInjector<NanJingBillPresenter> presenterMembersInjector, Provider<MetroRepository> repositoryProvider) {
    return new NanJingBillPresenterFactory(presenterMembersInjector, repositoryProvider);
  }
}
