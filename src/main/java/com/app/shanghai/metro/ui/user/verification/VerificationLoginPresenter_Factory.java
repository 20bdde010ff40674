/*
 * Builds VerificationLoginPresenter instances: each get() creates a presenter with a repository
 * from apiProvider, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.user.verification;

import com.app.shanghai.metro.api.MetroRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class VerificationLoginPresenter_Factory implements Factory<VerificationLoginPresenter> {
  private final MembersInjector<VerificationLoginPresenter> membersInjector;

  private final Provider<MetroRepository> apiProvider;

  public VerificationLoginPresenter_Factory(
      MembersInjector<VerificationLoginPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    // Both dependencies are checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public VerificationLoginPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new VerificationLoginPresenter(apiProvider.get()));
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<VerificationLoginPresenter> create(
      MembersInjector<VerificationLoginPresenter> membersInjector, Provider<MetroRepository> apiProvider) {  
    return new VerificationLoginPresenter_Factory(membersInjector, apiProvider);
  }
}
