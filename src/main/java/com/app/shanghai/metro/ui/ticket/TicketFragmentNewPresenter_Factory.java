/*
 * Builds TicketPresenter instances for Dagger. Each get() takes the repository, the app-info
 * helper and the data helper from their providers and passes them to the presenter's constructor.
 * It then runs the members injector on the new presenter before returning it.
 */
package com.app.shanghai.metro.ui.ticket;

import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TicketFragmentNewPresenter_Factory implements Factory<TicketPresenter> {
  private final MembersInjector<TicketPresenter> membersInjector;

  private final Provider<MetroRepository> commonApiProvider;

  private final Provider<AppBaseInfoUtil> appInfoUtilProvider;

  private final Provider<AppDataHelper> networkClientProvider;

  public TicketFragmentNewPresenter_Factory(
      MembersInjector<TicketPresenter> membersInjector,
      Provider<MetroRepository> commonApiProvider,
      Provider<AppBaseInfoUtil> appInfoUtilProvider,
      Provider<AppDataHelper> networkClientProvider) {
    // These asserts run only when assertions are enabled. When they are off, a null argument is
    // stored as it is and shows up as a NullPointerException the first time get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert appInfoUtilProvider != null;
    this.appInfoUtilProvider = appInfoUtilProvider;
    assert networkClientProvider != null;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public TicketPresenter get() {
    // The constructor runs first with the three provided values, then membersInjector fills in any
    // injected members, so those members see a fully built presenter. Each call makes a new
    // presenter, and injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TicketPresenter(
            commonApiProvider.get(), appInfoUtilProvider.get(), networkClientProvider.get()));
  }

  /**
   * A static entry point that does the same as the constructor, with the same non-null
   * expectations for every argument.
   */
  public static Factory<TicketPresenter> create(
      MembersInjector<TicketPresenter> membersInjector,
      Provider<MetroRepository> commonApiProvider,
      Provider<AppBaseInfoUtil> appInfoUtilProvider,
      Provider<AppDataHelper> networkClientProvider) {
    return new TicketFragmentNewPresenter_Factory(
        membersInjector,
        commonApiProvider,
        appInfoUtilProvider,
        networkClientProvider);
  }
}
